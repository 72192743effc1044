/*
 * Holds one record that Gson reads from and writes to JSON, with nested enums for two of its
 * string-valued keys. Each property maps to the JSON key named in its annotation. Every property
 * is nullable with a null default, so a key missing from the payload simply stays null. The class
 * has no logic, so callers read the fields and must handle null on each.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class ResultRestLegacyDto(
    @field:SerializedName("id")
    val id: String? = null,
    @field:SerializedName("status")
    val status: Int? = null,
    @field:SerializedName("info")
    val info: Int? = null,
    @field:SerializedName("utcDate")
    val utcDate: String? = null,
    @field:SerializedName("utcDateTime")
    val utcDateTime: DateTime? = null,
    @field:SerializedName("idParent")
    val idParent: String? = null,
    @field:SerializedName("idSupporting")
    val idSupporting: String? = null,
    @field:SerializedName("names")
    val names: Map<String, String>? = null,
    @field:SerializedName("minBet")
    val minBet: Double? = null,
    @field:SerializedName("offerDate")
    val offerDate: String? = null,
    @field:SerializedName("offerDateTime")
    val offerDateTime: DateTime? = null,
    @field:SerializedName("support")
    val support: Int? = null,
    @field:SerializedName("typeId")
    val typeId: String? = null,
    @field:SerializedName("typeNames")
    val typeNames: Map<String, String>? = null,
    @field:SerializedName("typeOrder")
    val typeOrder: Int? = null,
    @field:SerializedName("competitionId")
    val competitionId: String? = null,
    @field:SerializedName("competitionOrder")
    val competitionOrder: Int? = null,
    @field:SerializedName("competitionNames")
    val competitionNames: Map<String, String>? = null,
    @field:SerializedName("sportId")
    val sportId: String? = null,
    @field:SerializedName("sportOrder")
    val sportOrder: Int? = null,
    @field:SerializedName("primary")
    val primary: Boolean? = null,
    @field:SerializedName("seoUrl")
    val seoUrl: String? = null,
    @field:SerializedName("team1")
    val team1: Map<String, String>? = null,
    @field:SerializedName("team2")
    val team2: Map<String, String>? = null,
    @field:SerializedName("team3")
    val team3: Map<String, String>? = null,
    @field:SerializedName("team4")
    val team4: Map<String, String>? = null,
    @field:SerializedName("result1")
    val result1: Int? = null,
    @field:SerializedName("result2")
    val result2: Int? = null,
    @field:SerializedName("result3")
    val result3: Int? = null,
    @field:SerializedName("result4")
    val result4: Int? = null,
    @field:SerializedName("cell")
    val cell: Int? = null,
    @field:SerializedName("winningOdds")
    val winningOdds: Map<String, String>? = null,
    @field:SerializedName("eventKind")
    val eventKind: EventKind? = null,
    @field:SerializedName("site")
    val site: Site? = null,
    @field:SerializedName("handicap")
    val handicap: Double? = null,
    @field:SerializedName("handicapType")
    val handicapType: Int? = null,
    @field:SerializedName("handicapString")
    val handicapString: String? = null
) {

    /**
     * Values: MAIN,LIVE,EGAMES,WORLD_LOTTERIES
     */
    enum class EventKind(val value: String) {
        /**
         * Gson maps a JSON string to a constant by the annotation text, so "LIVE" becomes LIVE. A
         * string that matches no constant deserializes to null rather than failing. The value
         * property repeats the same text for use in code.
         */
        @SerializedName("MAIN") MAIN("MAIN"),
        @SerializedName("LIVE") LIVE("LIVE"),
        @SerializedName("EGAMES") EGAMES("EGAMES"),
        @SerializedName("WORLD_LOTTERIES") WORLD_LOTTERIES("WORLD_LOTTERIES");
    }

    /**
     * Values: CZ,SK,PL,RO,CP,HR
     */
    enum class Site(val value: String) {
        /**
         * The same mapping holds here: "PL" is read as PL, and PL is written back as "PL".
         */
        @SerializedName("CZ") CZ("CZ"),
        @SerializedName("SK") SK("SK"),
        @SerializedName("PL") PL("PL"),
        @SerializedName("RO") RO("RO"),
        @SerializedName("CP") CP("CP"),
        @SerializedName("HR") HR("HR");
    }
}
