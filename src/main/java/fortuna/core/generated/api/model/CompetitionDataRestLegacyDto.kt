/*
 * Gson reads one competition from JSON into this class. Each property binds to the key in its
 * SerializedName annotation. Every property is nullable with a null default, so a key missing from
 * the payload leaves that property null instead of failing. Site and event kind become nested
 * enums, while names, customSeoUrlMap and comments stay string-to-string maps.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class CompetitionDataRestLegacyDto (
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("names")
    val names: Map<String, String>? = null,

    @SerializedName("site")
    val site: Site? = null,

    @SerializedName("seoUrl")
    val seoUrl: String? = null,

    @SerializedName("defaultCustomSeoUrl")
    val defaultCustomSeoUrl: String? = null,

    @SerializedName("customSeoUrlMap")
    val customSeoUrlMap: Map<String, String>? = null,

    @SerializedName("order")
    val order: Int? = null,

    @SerializedName("eventKind")
    val eventKind: EventKind? = null,

    @SerializedName("baseId")
    val baseId: String? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("sportId")
    val sportId: String? = null,

    @SerializedName("leagueId")
    val leagueId: String? = null,

    @SerializedName("comments")
    val comments: Map<String, String>? = null
) {
    /**
     * Each constant's SerializedName and value carry the same text, so JSON strings map straight
     * onto constants. Gson reads a string that matches no constant as null.
     */
    enum class EventKind(val value: String) {
        @SerializedName("MAIN") MAIN("MAIN"),
        @SerializedName("LIVE") LIVE("LIVE"),
        @SerializedName("EGAMES") EGAMES("EGAMES"),
        @SerializedName("WORLD_LOTTERIES") WORLD_LOTTERIES("WORLD_LOTTERIES");
    }
    /**
     * Site follows the same rule: the JSON text, the annotation and value all match per constant.
     */
    enum class Site(val value: String) {
        @SerializedName("CZ") CZ("CZ"),
        @SerializedName("SK") SK("SK"),
        @SerializedName("PL") PL("PL"),
        @SerializedName("RO") RO("RO"),
        @SerializedName("CP") CP("CP"),
        @SerializedName("HR") HR("HR");
    }
}
