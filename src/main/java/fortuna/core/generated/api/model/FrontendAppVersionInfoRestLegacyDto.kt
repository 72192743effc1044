/*
 * Describes one frontend app version record as read from or written to JSON with Gson, with nested
 * enums for the closed sets of platform type, site and version-info kind. Every property is
 * nullable and defaults to null, so a key missing from the payload leaves its property null
 * instead of failing.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class FrontendAppVersionInfoRestLegacyDto(
    @SerializedName("id") val id: kotlin.String? = null,
    @SerializedName("version") val version: kotlin.Long? = null,
    @SerializedName("actualVersion") val actualVersion: kotlin.String? = null,
    @SerializedName("description") val description: kotlin.String? = null,
    @SerializedName("url") val url: kotlin.String? = null,
    @SerializedName("lastMandatoryVersion") val lastMandatoryVersion: kotlin.String? = null,
    @SerializedName("optional") val optional: kotlin.Boolean? = null,
    @SerializedName("type") val type: Type? = null,
    @SerializedName("site") val site: Site? = null,
    @SerializedName("changed") val changed: DateTime? = null,
    @SerializedName("created") val created: DateTime? = null,
    @SerializedName("author") val author: kotlin.String? = null,
    @SerializedName("versionInfoType") val versionInfoType: VersionInfoType? = null,
    @SerializedName("rollOutPercentage") val rollOutPercentage: kotlin.Int? = null,
    @SerializedName("supportedOsVersion") val supportedOsVersion: kotlin.String? = null,
    @SerializedName("latest") val latest: kotlin.Boolean? = null,
    @SerializedName("rollOut") val rollOut: kotlin.Double? = null
) {

    enum class Type(val value: kotlin.String) {
        @SerializedName(value = "ANDROID") ANDROID("ANDROID"),
        @SerializedName(value = "IOS") IOS("IOS"),
        @SerializedName(value = "LIVE3") LIVE3("LIVE3"),
        @SerializedName(value = "VAOS") VAOS("VAOS"),
        @SerializedName(value = "VIOS") VIOS("VIOS"),
        @SerializedName(value = "NSOFT") NSOFT("NSOFT"),
        @SerializedName(value = "VNSOFT") VNSOFT("VNSOFT"),
        @SerializedName(value = "BETTING") BETTING("BETTING"),
        @SerializedName(value = "WL") WL("WL"),
        @SerializedName(value = "JALVEDOR_USER_SETTINGS") JALVEDOR_USER_SETTINGS("JALVEDOR_USER_SETTINGS"),
        @SerializedName(value = "JALVEDOR_HISTORY_DETAIL") JALVEDOR_HISTORY_DETAIL("JALVEDOR_HISTORY_DETAIL"),
        @SerializedName(value = "JALVEDOR_HISTORY_LIST") JALVEDOR_HISTORY_LIST("JALVEDOR_HISTORY_LIST"),
        @SerializedName(value = "CHAT") CHAT("CHAT"),
        @SerializedName(value = "TICKET_ARENA") TICKET_ARENA("TICKET_ARENA"),
        @SerializedName(value = "WEB_GLOBAL") WEB_GLOBAL("WEB_GLOBAL"),
        @SerializedName(value = "KASA") KASA("KASA"),
        @SerializedName(value = "KASA_FORTUNKA") KASA_FORTUNKA("KASA_FORTUNKA");
    }

    /**
     * Same mapping as Type: an unlisted site code becomes null.
     */
    enum class Site(val value: kotlin.String) {
        @SerializedName(value = "CZ") CZ("CZ"),
        @SerializedName(value = "SK") SK("SK"),
        @SerializedName(value = "PL") PL("PL"),
        @SerializedName(value = "RO") RO("RO"),
        @SerializedName(value = "CP") CP("CP"),
        @SerializedName(value = "HR") HR("HR");
    }

    /**
     * LATEST or ROLLOUT; any other string reads as null.
     */
    enum class VersionInfoType(val value: kotlin.String) {
        @SerializedName(value = "LATEST") LATEST("LATEST"),
        @SerializedName(value = "ROLLOUT") ROLLOUT("ROLLOUT");
    }
}
