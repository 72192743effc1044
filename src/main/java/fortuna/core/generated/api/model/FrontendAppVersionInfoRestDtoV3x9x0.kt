/*
 * Holds one frontend app version record as read from or written to JSON through Gson. Every
 * property is nullable and defaults to null, so a payload that leaves out any key still parses and
 * that field simply reads as null. The three nested enums limit type, site and versionInfoType to
 * fixed sets of strings. Each constant's @SerializedName gives the JSON text, and its value
 * property repeats that same text for use in code.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * As a data class it gets equals, hashCode, toString and copy generated from all fifteen
 * properties, so two records match only when every field matches.
 */
data class FrontendAppVersionInfoRestDtoV3x9x0(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("version")
    val version: Long? = null,

    @SerializedName("actualVersion")
    val actualVersion: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("lastMandatoryVersion")
    val lastMandatoryVersion: String? = null,

    @SerializedName("optional")
    val optional: Boolean? = null,

    @SerializedName("type")
    val type: Type? = null,

    @SerializedName("site")
    val site: Site? = null,

    @SerializedName("changed")
    val changed: DateTime? = null,

    @SerializedName("created")
    val created: DateTime? = null,

    @SerializedName("author")
    val author: String? = null,

    @SerializedName("versionInfoType")
    val versionInfoType: VersionInfoType? = null,

    @SerializedName("rollOutPercentage")
    val rollOutPercentage: Int? = null,

    @SerializedName("supportedOsVersion")
    val supportedOsVersion: String? = null,
) {
    enum class Type(val value: kotlin.String) {
        @SerializedName(value = "ANDROID")
        ANDROID("ANDROID"),

        @SerializedName(value = "IOS")
        IOS("IOS"),

        @SerializedName(value = "LIVE3")
        LIVE3("LIVE3"),

        @SerializedName(value = "VAOS")
        VAOS("VAOS"),

        @SerializedName(value = "VIOS")
        VIOS("VIOS"),

        @SerializedName(value = "NSOFT")
        NSOFT("NSOFT"),

        @SerializedName(value = "VNSOFT")
        VNSOFT("VNSOFT"),

        @SerializedName(value = "BETTING")
        BETTING("BETTING"),

        @SerializedName(value = "WL")
        WL("WL"),

        @SerializedName(value = "JALVEDOR_USER_SETTINGS")
        JALVEDOR_USER_SETTINGS("JALVEDOR_USER_SETTINGS"),

        @SerializedName(value = "JALVEDOR_HISTORY_DETAIL")
        JALVEDOR_HISTORY_DETAIL("JALVEDOR_HISTORY_DETAIL"),

        @SerializedName(value = "JALVEDOR_HISTORY_LIST")
        JALVEDOR_HISTORY_LIST("JALVEDOR_HISTORY_LIST"),

        @SerializedName(value = "CHAT")
        CHAT("CHAT"),

        @SerializedName(value = "TICKET_ARENA")
        TICKET_ARENA("TICKET_ARENA"),

        @SerializedName(value = "WEB_GLOBAL")
        WEB_GLOBAL("WEB_GLOBAL"),

        @SerializedName(value = "KASA")
        KASA("KASA"),

        @SerializedName(value = "KASA_FORTUNKA")
        KASA_FORTUNKA("KASA_FORTUNKA"),
    }

    /**
     * Site codes follow the same rule, so "CZ" becomes CZ and any other unlisted code becomes
     * null.
     */
    enum class Site(val value: kotlin.String) {
        @SerializedName(value = "CZ")
        CZ("CZ"),

        @SerializedName(value = "SK")
        SK("SK"),

        @SerializedName(value = "PL")
        PL("PL"),

        @SerializedName(value = "RO")
        RO("RO"),

        @SerializedName(value = "CP")
        CP("CP"),

        @SerializedName(value = "HR")
        HR("HR"),
    }

    /**
     * Only two kinds exist here, LATEST and ROLLOUT.
     */
    enum class VersionInfoType(val value: kotlin.String) {
        @SerializedName(value = "LATEST")
        LATEST("LATEST"),

        @SerializedName(value = "ROLLOUT")
        ROLLOUT("ROLLOUT"),
    }
}
