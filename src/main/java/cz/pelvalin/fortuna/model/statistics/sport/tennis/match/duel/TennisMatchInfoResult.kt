/*
 * Describes one past tennis match, with derived date parts computed from the raw date string.
 */
package cz.pelvalin.fortuna.model.statistics.sport.tennis.match.duel

import cz.pelvalin.fortuna.model.statistics.sport.enums.MatchSideType
import cz.pelvalin.fortuna.model.statistics.sport.enums.ResultType
import cz.pelvalin.fortuna.model.statistics.sport.enums.SurfaceType
import cz.pelvalin.fortuna.utils.TimeFormatter

data class TennisMatchInfoResult(
    val surfaceType: SurfaceType = SurfaceType.UNKNOWN,
    val score: Score? = null,
    val winner: MatchSideType? = null,
    val resultFlag: ResultType? = null,
    val date: String? = null,
    val homeName: String = "",
    val awayName: String = "",
    val tournamentInfo: String = ""
) {
    /**
     * Recomputed on each access through TimeFormatter.reformat, from source pattern dd.MM.yyy to
     * target pattern dd.MM.; a null date skips the formatter and yields an empty string.
     */
    val dayMonth: String
        get() = date?.let { TimeFormatter.reformat(it, "dd.MM.yyy", "dd.MM.") } ?: ""

    /**
     * Uses the same source pattern with target yyy; a null date also gives an empty string.
     */
    val year: String
        get() = date?.let { TimeFormatter.reformat(it, "dd.MM.yyy", "yyy") } ?: ""

    /**
     * Sets and games are held as nullable strings.
     */
    data class Score(
        val sets: String? = null,
        val gems: String? = null
    )
}
