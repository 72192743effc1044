/*
 * Gson-mapped named tag holding a string value and a nested Type of text, date or number.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class PlayerTag (

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("type")
    val type: PlayerTag.Type? = null,

    @SerializedName("value")
    val value: String? = null

) {

    /**
     * Values: text,date,number
     */
    enum class Type(val value: kotlin.String){

        /**
         * Gson matches Type by these lowercase names rather than constant names, so JSON "date"
         * becomes DATE.
         */
        @SerializedName(value = "text")
        TEXT("text"),

        @SerializedName(value = "date")
        DATE("date"),

        @SerializedName(value = "number")
        NUMBER("number");

    }

}
