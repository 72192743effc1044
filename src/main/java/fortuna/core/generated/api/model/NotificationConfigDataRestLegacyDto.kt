/*
 * Holds a push-notification configuration record that Gson maps to and from JSON by the names in
 * each @SerializedName. Every property is nullable and defaults to null, so keys missing from the
 * JSON stay null and Kotlin callers can build partial instances with named arguments. The nested
 * Site enum limits the site property to a fixed set of codes.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class NotificationConfigDataRestLegacyDto(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("username")
    val username: String? = null,

    @SerializedName("platform")
    val platform: String? = null,

    @SerializedName("application")
    val application: String? = null,

    @SerializedName("token")
    val token: String? = null,

    @SerializedName("fcmToken")
    val fcmToken: String? = null,

    @SerializedName("deviceId")
    val deviceId: String? = null,

    @SerializedName("version")
    val version: String? = null,

    @SerializedName("behaviour")
    val behaviour: String? = null,

    @SerializedName("clientId")
    val clientId: Int? = null,

    @SerializedName("ticketChange")
    val ticketChange: Boolean? = null,

    @SerializedName("onlyWinning")
    val onlyWinning: Boolean? = null,

    @SerializedName("mkt")
    val mkt: Boolean? = null,

    @SerializedName("update")
    val update: Boolean? = null,

    @SerializedName("site")
    val site: Site? = null,

    @SerializedName("from")
    val from: String? = null,

    @SerializedName("to")
    val to: String? = null
) {

    enum class Site(val value: String) {
        @SerializedName("CZ") CZ("CZ"),
        @SerializedName("SK") SK("SK"),
        @SerializedName("PL") PL("PL"),
        @SerializedName("RO") RO("RO"),
        @SerializedName("CP") CP("CP"),
        @SerializedName("HR") HR("HR");
    }
}
