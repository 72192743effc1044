package cz.pelvalin.fortuna.model.statistics.match

import cz.pelvalin.fortuna.model.statistics.competition.table.CompetitionTable

/**
 * Statistics of a match between two teams, with the tables of their competition.
 */
abstract class DuelMatch : BaseMatch<Map<String, String>>() {
    val tables: List<CompetitionTable>? = null
}
