/*
 * Holds the ladder rows of one match part, identified by partCode; either field may be null.
 */
package cz.pelvalin.fortuna.model.statistics.competition.matchparts

import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow

data class CompetitionMatchPartLadder(
        val partCode: String? = null,
        val rows: List<OverviewLadderRow>? = null
) {
}
