/*
 * Carries a bonus expiration rule as Gson reads it from JSON; each field defaults to null, so a
 * key absent from the payload stays null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Dates stay as unparsed strings, and the two amounts use the Money type.
 */
data class BonusExpirationRule(

    @SerializedName("allowedStatuses")
    val allowedStatuses: List<Int>? = null,

    @SerializedName("endDate")
    val endDate: String? = null,

    @SerializedName("expirationDate")
    val expirationDate: String? = null,

    @SerializedName("expirationPeriod")
    val expirationPeriod: Int? = null,

    @SerializedName("expirationPeriodStartEvent")
    val expirationPeriodStartEvent: Int? = null,

    @SerializedName("releasedRingFencedAmount")
    val releasedRingFencedAmount: Money? = null,

    @SerializedName("ringFencedAmount")
    val ringFencedAmount: Money? = null,

    @SerializedName("startDate")
    val startDate: String? = null

)
