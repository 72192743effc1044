/*
 * Match record with team names, score, winner, surface and result, all optional. The date comes
 * twice, as a raw string and as a Joda DateTime in zonedDate, and Gson needs a type adapter to
 * read a DateTime.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class TeamMatchRestLegacyDto(

    @SerializedName("date")
    val date: String? = null,

    @SerializedName("homeName")
    val homeName: String? = null,

    @SerializedName("awayName")
    val awayName: String? = null,

    @SerializedName("tournamentInfo")
    val tournamentInfo: String? = null,

    @SerializedName("score")
    val score: Score? = null,

    @SerializedName("winner")
    val winner: Winner? = null,

    @SerializedName("surfaceType")
    val surfaceType: SurfaceType? = null,

    @SerializedName("zonedDate")
    val zonedDate: DateTime? = null,

    @SerializedName("resultFlag")
    val resultFlag: ResultFlag? = null
) {

    /**
     * Overtime outcomes are separate constants, so a check for a win must test both WIN and
     * WIN_OVERTIME.
     */
    enum class ResultFlag(val value: String) {
        @SerializedName("WIN")
        WIN("WIN"),

        @SerializedName("LOSE")
        LOSE("LOSE"),

        @SerializedName("DRAW")
        DRAW("DRAW"),

        @SerializedName("LOSE_OVERTIME")
        LOSE_OVERTIME("LOSE_OVERTIME"),

        @SerializedName("WIN_OVERTIME")
        WIN_OVERTIME("WIN_OVERTIME");
    }

    /**
     * Same constants as SurfaceWinRatio.SurfaceType but a separate type, so values move between
     * the two by name.
     */
    enum class SurfaceType(val value: String) {
        @SerializedName("HARD")
        HARD("HARD"),

        @SerializedName("CARPET")
        CARPET("CARPET"),

        @SerializedName("UNKNOWN")
        UNKNOWN("UNKNOWN"),

        @SerializedName("GRASS")
        GRASS("GRASS");
    }

    /**
     * UNKNOWN is an explicit value; a missing or unrecognized winner becomes null instead.
     */
    enum class Winner(val value: String) {
        @SerializedName("HOME")
        HOME("HOME"),

        @SerializedName("AWAY")
        AWAY("AWAY"),

        @SerializedName("UNKNOWN")
        UNKNOWN("UNKNOWN");
    }
}
