/*
 * Models one team's row in a competition ladder as Gson reads it: rank, match counts by result,
 * rating, score and streak text, points, and a rank flag. Every field is nullable and stays null
 * when its key is missing. The nested enum maps each flag string in the JSON to a constant through
 * its SerializedName, and keeps that same string in value for code that needs the wire form.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * The name field is a string-to-string map taken from a JSON object, not a single string.
 */
data class CompetitionTableLadderRowRestLegacyDto(
    @SerializedName("teamId")
    val teamId: Int? = null,
    @SerializedName("rank")
    val rank: Int? = null,
    @SerializedName("rankFlag")
    val rankFlag: RankFlag? = null,
    @SerializedName("name")
    val name: Map<String, String>? = null,
    @SerializedName("matches")
    val matches: Int? = null,
    @SerializedName("won")
    val won: Int? = null,
    @SerializedName("lost")
    val lost: Int? = null,
    @SerializedName("wonOvertime")
    val wonOvertime: Int? = null,
    @SerializedName("lostOvertime")
    val lostOvertime: Int? = null,
    @SerializedName("tie")
    val tie: Int? = null,
    @SerializedName("rating")
    val rating: Float? = null,
    @SerializedName("score")
    val score: String? = null,
    @SerializedName("points")
    val points: Int? = null,
    @SerializedName("streak")
    val streak: String? = null
) {

    /**
     * Values: LM,CL,AFC,TIT,CAF,GA,GB,GC,GD,GI,GII,UP,EHF,PO,LMQ,CLQ,BPO,b2,b3,b4,b5,b6,BRplus,EL,ELQ,ELB,BRminus,S
     */
    enum class RankFlag(val value: kotlin.String) {
        @SerializedName("LM")
        LM("LM"),

        @SerializedName("CL")
        CL("CL"),

        @SerializedName("AFC")
        AFC("AFC"),

        @SerializedName("TIT")
        TIT("TIT"),

        @SerializedName("CAF")
        CAF("CAF"),

        @SerializedName("GA")
        GA("GA"),

        @SerializedName("GB")
        GB("GB"),

        @SerializedName("GC")
        GC("GC"),

        @SerializedName("GD")
        GD("GD"),

        @SerializedName("GI")
        GI("GI"),

        @SerializedName("GII")
        GII("GII"),

        @SerializedName("UP")
        UP("UP"),

        @SerializedName("EHF")
        EHF("EHF"),

        @SerializedName("PO")
        PO("PO"),

        @SerializedName("LMQ")
        LMQ("LMQ"),

        @SerializedName("CLQ")
        CLQ("CLQ"),

        @SerializedName("BPO")
        BPO("BPO"),

        /**
         * Wire values b2 to b6 are lowercase while the constant names are uppercase, so match on
         * value or the annotation, not on the constant name.
         */
        @SerializedName("b2")
        B2("b2"),

        @SerializedName("b3")
        B3("b3"),

        @SerializedName("b4")
        B4("b4"),

        @SerializedName("b5")
        B5("b5"),

        @SerializedName("b6")
        B6("b6"),

        /**
         * BRplus and BRminus become B_RPLUS and B_RMINUS; the annotation keeps the JSON string
         * exact.
         */
        @SerializedName("BRplus")
        B_RPLUS("BRplus"),

        @SerializedName("EL")
        EL("EL"),

        @SerializedName("ELQ")
        ELQ("ELQ"),

        @SerializedName("ELB")
        ELB("ELB"),

        @SerializedName("BRminus")
        B_RMINUS("BRminus"),

        @SerializedName("S")
        S("S");
    }
}
