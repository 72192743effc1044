/*
 * Carries one indexed value kept as a string, tagged INT or REAL by Type, with every field
 * nullable for Gson.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * fortuna.core.generated.api.model.Param
 *
 * @param index
 * @param type
 * @param value 
 */
data class Param (

    @SerializedName("index")
    val index: kotlin.Int? = null,

    @SerializedName("type")
    val type: Param.Type? = null,

    @SerializedName("value")
    val value: kotlin.String? = null

) {

    /**
     *
     *
     * Values: INT,REAL
     */
    enum class Type(val value: kotlin.String) {
        /**
         * Gson maps each constant through its SerializedName string, which matches both the
         * constant name and value.
         */
        @SerializedName("INT") INT("INT"),
        @SerializedName("REAL") REAL("REAL");
    }

}
