/*
 * Holds one fixture's mini scoreboard with its ids, kind, start date, status, channel and
 * overview; every field may be null.
 */
package fortuna.core.offer.data.model.miniscoreboard

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the board field from the JSON key miniscoreboard.
 */
data class SimpleMiniScoreBoardDto(
    val fixtureId: String? = null,
    val tournamentId: String? = null,
    val sportId: String? = null,
    val kind: MiniScoreBoardKind? = null,
    val startDate: Long? = null,
    val status: MiniScoreBoardStatus? = null,
    val channel: Long? = null,
    val overview: MiniScoreBoardOverview? = null,
    @SerializedName("miniscoreboard")
    val miniScoreBoard: MiniScoreBoard? = null,
)
