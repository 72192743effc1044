/*
 * Carries one bonus action record decoded from JSON by Gson, with keys bound through
 * SerializedName.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so any key absent from the JSON stays null.
 */
data class BonusAction (
    @SerializedName("amount")
    val amount: Money? = null,
    @SerializedName("amountType")
    val amountType: Int? = null,
    @SerializedName("freeSpinsCount")
    val freeSpinsCount: Long? = null,
    @SerializedName("releasedRingFencedAmount")
    val releasedRingFencedAmount: Money? = null,
    @SerializedName("ringFencedAmount")
    val ringFencedAmount: Money? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("time")
    val time: String? = null
)
