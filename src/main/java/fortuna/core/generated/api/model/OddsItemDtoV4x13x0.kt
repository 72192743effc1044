/*
 * Holds one odds entry that Gson maps to and from JSON by the names in each @SerializedName. Every
 * property is nullable and defaults to null, so keys missing from the JSON stay null. The entry
 * carries both the current value and the previousValue.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals, hashCode and copy cover all twelve properties, so two entries with
 * the same oddsId but a different value are not equal.
 */
data class OddsItemDtoV4x13x0(
    @SerializedName("oddsId")
    val oddsId: String? = null,

    @SerializedName("nameOdds")
    val nameOdds: String? = null,

    @SerializedName("value")
    val value: Double? = null,

    @SerializedName("previousValue")
    val previousValue: Double? = null,

    @SerializedName("order")
    val order: Int? = null,

    @SerializedName("displayRow")
    val displayRow: Int? = null,

    @SerializedName("displayOrder")
    val displayOrder: Int? = null,

    @SerializedName("displayCount")
    val displayCount: Int? = null,

    @SerializedName("marketId")
    val marketId: String? = null,

    @SerializedName("info")
    val info: Int? = null,

    @SerializedName("readOnly")
    val readOnly: Boolean? = null,

    @SerializedName("relatedContingency")
    val relatedContingency: Boolean? = null
)
