/*
 * Gson model of the reply to a set-consents call: optional message and entry-link lists, hint
 * strings with their hint type, and a status. Every field defaults to null when the JSON omits it.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class ClientSetConsentsResponseRestLegacyDto(
    @SerializedName("message") val message: List<MessageRestLegacyDto>? = null,
    @SerializedName("entryLink") val entryLink: List<EntryLinkRestLegacyDto>? = null,
    @SerializedName("hint") val hint: List<String>? = null,
    @SerializedName("hintType") val hintType: HintType? = null,
    @SerializedName("status") val status: Status? = null,
) {

    enum class HintType(val value: String) {
        @SerializedName("ERROR") ERROR("ERROR"),
        @SerializedName("EXCEPTION") EXCEPTION("EXCEPTION"),
    }

    /**
     * Gson matches the wire text through each constant's SerializedName, and value repeats that
     * text for code that needs the string. A status text not listed here reads as null.
     */
    enum class Status(val value: String) {
        @SerializedName("OK") OK("OK"),
        @SerializedName("FAIL") FAIL("FAIL"),
        @SerializedName("BUSY") BUSY("BUSY"),
        @SerializedName("COLLISION") COLLISION("COLLISION"),
        @SerializedName("LOST") LOST("LOST"),
        @SerializedName("UNKNOWN") UNKNOWN("UNKNOWN"),
        @SerializedName("DENIED") DENIED("DENIED"),
        @SerializedName("UNREGISTERED") UNREGISTERED("UNREGISTERED"),
    }

}
