/*
 * Models one JSON message for Gson. Each property binds to its annotated key, all default to null,
 * and severity takes one of four named levels.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class MessageRestLegacyDto(

    @SerializedName("param")
    val param: List<Param>? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("severity")
    val severity: Severity? = null,

    @SerializedName("link")
    val link: Int? = null,

    @SerializedName("file")
    val file: String? = null,

    @SerializedName("line")
    val line: Int? = null

) {

    /**
     * Values: ERROR,WARNING,NOTIFICATION,PROPOSITION
     */

    enum class Severity(val value: String) {
        /**
         * Gson matches the annotation string exactly, so a severity value outside these four
         * leaves the field null.
         */
        @SerializedName("ERROR") ERROR("ERROR"),
        @SerializedName("WARNING") WARNING("WARNING"),
        @SerializedName("NOTIFICATION") NOTIFICATION("NOTIFICATION"),
        @SerializedName("PROPOSITION") PROPOSITION("PROPOSITION");
    }
}
