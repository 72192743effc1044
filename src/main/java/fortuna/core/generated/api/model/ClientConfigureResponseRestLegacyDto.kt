/*
 * Describes the JSON body of a client configure reply for Gson. Each property reads the JSON key
 * named in its annotation, and a key missing from the body leaves that property null. The two
 * nested enums turn the hintType and status strings into constants, and each constant also keeps
 * its wire string in value.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class ClientConfigureResponseRestLegacyDto (
    @SerializedName("message")
    val message: List<MessageRestLegacyDto>? = null,
    @SerializedName("entryLink")
    val entryLink: List<EntryLinkRestLegacyDto>? = null,
    @SerializedName("hint")
    val hint: List<String>? = null,
    @SerializedName("hintType")
    val hintType: HintType? = null,
    @SerializedName("status")
    val status: Status? = null,
    @SerializedName("configuration")
    val configuration: ClientConfigurationRestLegacyDto? = null
) {
    /**
     * 
     * Values: ERROR,EXCEPTION
     */
    enum class HintType(val value: kotlin.String){
        /**
         * Gson matches the JSON string to the annotation, not to the constant name; here the two
         * are the same.
         */
        @SerializedName("ERROR") ERROR("ERROR"),
        @SerializedName("EXCEPTION") EXCEPTION("EXCEPTION");}

    /**
     * 
     * Values: OK,FAIL,BUSY,COLLISION,LOST,UNKNOWN,DENIED,UNREGISTERED
     */
    enum class Status(val value: kotlin.String){
        @SerializedName("OK") OK("OK"),
        @SerializedName("FAIL") FAIL("FAIL"),
        @SerializedName("BUSY") BUSY("BUSY"),
        @SerializedName("COLLISION") COLLISION("COLLISION"),
        @SerializedName("LOST") LOST("LOST"),
        @SerializedName("UNKNOWN") UNKNOWN("UNKNOWN"),
        @SerializedName("DENIED") DENIED("DENIED"),
        @SerializedName("UNREGISTERED") UNREGISTERED("UNREGISTERED");}
}
