package cz.pelvalin.fortuna.model.statistics.match.previousnext

import cz.pelvalin.fortuna.model.statistics.match.duel.MatchInfo
import cz.pelvalin.fortuna.model.statistics.match.duel.MatchInfoResult

/**
 * @property previous Results of the team's previous matches
 * @property next Next team matches
 */
data class PreviousNextTeamMatches(
    val previous: List<MatchInfoResult>? = null,
    val next: List<MatchInfo>? = null
)
