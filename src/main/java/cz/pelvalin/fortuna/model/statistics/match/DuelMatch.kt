package cz.pelvalin.fortuna.model.statistics.match

import cz.pelvalin.fortuna.model.statistics.competition.table.CompetitionTable
import cz.pelvalin.fortuna.model.statistics.match.duel.DuelMatches
import cz.pelvalin.fortuna.model.statistics.match.previousnext.PreviousNextTeamMatches

/**
 * Statistics of a match between two teams: their head-to-head matches, each team's previous and
 * next matches (home first) and the tables of their competition.
 */
abstract class DuelMatch : BaseMatch<Map<String, String>>() {
    val tables: List<CompetitionTable>? = null
    val duelMatches: DuelMatches? = null
    val previousNextTeamMatches: List<PreviousNextTeamMatches>? = null
}
