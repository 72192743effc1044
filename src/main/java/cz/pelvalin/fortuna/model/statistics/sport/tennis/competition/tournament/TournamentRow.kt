/*
 * One ladder row: a flag, up to two players, a seed defaulting to 0 and two win ratios kept as
 * strings.
 */
package cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.tournament

import cz.pelvalin.fortuna.model.statistics.sport.tennis.PlayerInfo

data class TournamentRow(
    val `in`: Boolean = false,
    val playerA: PlayerInfo? = null,
    val playerB: PlayerInfo? = null,
    val seed: Int = 0,
    val winRatioSeason: String = "",
    val winRatioSurface: String = ""
) {
    /**
     * A row counts as single only when playerB is null.
     */
    private fun isSingle() = playerB == null
}
