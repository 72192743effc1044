/*
 * Describes the JSON body of a client info reply for Gson. It carries the same message, link, hint
 * and status fields as the configure reply, plus blocks for personal, account, casino account,
 * club, favourite, configuration and public data. Each block stays null when its key is absent.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class ClientInfoResponseRestLegacyDto (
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
    @SerializedName("personal")
    val personal: ClientPersonalDataRestLegacyDto? = null,
    @SerializedName("account")
    val account: ClientAccountRestLegacyDto? = null,
    @SerializedName("accountCasino")
    val accountCasino: ClientAccountCasinoRestLegacyDto? = null,
    @SerializedName("club")
    val club: ClientClubRestLegacyDto? = null,
    @SerializedName("favourite")
    val favourite: ClientFavouriteRestLegacyDto? = null,
    @SerializedName("configuration")
    val configuration: ClientConfigurationRestLegacyDto? = null,
    @SerializedName("public")
    val `public`: ClientPublicDataRestLegacyDto? = null
) {
    /**
     * 
     * Values: ERROR,EXCEPTION
     */
    enum class HintType(val value: kotlin.String){
        /**
         * These enums are separate types from the configure reply's enums, so a value passed
         * between the two replies must be converted by name or value.
         */
        @SerializedName("ERROR") ERROR("ERROR"),
        @SerializedName("EXCEPTION") EXCEPTION("EXCEPTION");}

    /**
     * 
     * Values: OK,FAIL,BUSY,COLLISION,LOST,UNKNOWN,DENIED,UNREGISTERED
     */
    enum class Status(val value: kotlin.String){
        /**
         * A new status string needs its own constant here, with a matching annotation, before Gson
         * can read it.
         */
        @SerializedName("OK") OK("OK"),
        @SerializedName("FAIL") FAIL("FAIL"),
        @SerializedName("BUSY") BUSY("BUSY"),
        @SerializedName("COLLISION") COLLISION("COLLISION"),
        @SerializedName("LOST") LOST("LOST"),
        @SerializedName("UNKNOWN") UNKNOWN("UNKNOWN"),
        @SerializedName("DENIED") DENIED("DENIED"),
        @SerializedName("UNREGISTERED") UNREGISTERED("UNREGISTERED");}
}
