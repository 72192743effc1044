/*
 * Holds one odds entry for JSON handled by Gson. Each property is tied to its JSON key by
 * @SerializedName, and every property is nullable with a null default, so a missing key leaves it
 * null. The nested DisplayType enum turns the displayType string into one of four constants.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class OddsItemDtoV4x14x0(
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
    @SerializedName("displayType")
    val displayType: DisplayType? = null,
    @SerializedName("marketId")
    val marketId: String? = null,
    @SerializedName("info")
    val info: Int? = null,
    @SerializedName("readOnly")
    val readOnly: Boolean? = null,
    @SerializedName("relatedContingency")
    val relatedContingency: Boolean? = null
) {

    /**
     * Values: OPEN,WINNING,LOSING,VOIDED
     */
    
    enum class DisplayType(val value: kotlin.String) {
    
        /**
         * Gson matches the JSON string to a constant through these annotations, not through the
         * value field. A string that matches none of them leaves displayType null.
         */
        @SerializedName(value = "OPEN")
        OPEN("OPEN"),
    
        @SerializedName(value = "WINNING")
        WINNING("WINNING"),
    
        @SerializedName(value = "LOSING")
        LOSING("LOSING"),
    
        @SerializedName(value = "VOIDED")
        VOIDED("VOIDED");
    }
}
