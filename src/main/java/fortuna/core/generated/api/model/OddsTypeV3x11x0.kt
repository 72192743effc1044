/*
 * Holds one odds type entry for Gson. Each nullable, null-by-default property is bound to the JSON
 * key named in its @SerializedName, and the key for oddsID is spelled with a capital ID. The
 * nested Result enum turns the result string into one of six constants.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class OddsTypeV3x11x0(
    @SerializedName("name")
    val name: kotlin.String? = null,
    @SerializedName("shortcut")
    val shortcut: kotlin.String? = null,
    @SerializedName("result")
    val result: Result? = null,
    @SerializedName("oddsID")
    val oddsID: Int? = null,
    @SerializedName("value")
    val value: kotlin.String? = null
) {

    /**
     * Values: WINNING,NON_WINNING,UNRESOLVED,FROZEN,RETURNED,SPLIT
     */
    
    enum class Result(val value: kotlin.String) {
    
        /**
         * Each annotation gives the exact JSON string Gson reads and writes for its constant. Any
         * other string leaves result null.
         */
        @SerializedName(value = "WINNING")
        WINNING("WINNING"),
    
        @SerializedName(value = "NON_WINNING")
        NON_WINNING("NON_WINNING"),
    
        @SerializedName(value = "UNRESOLVED")
        UNRESOLVED("UNRESOLVED"),
    
        @SerializedName(value = "FROZEN")
        FROZEN("FROZEN"),
    
        @SerializedName(value = "RETURNED")
        RETURNED("RETURNED"),
    
        @SerializedName(value = "SPLIT")
        SPLIT("SPLIT");
    }
}
