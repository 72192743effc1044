package cz.pelvalin.fortuna.model.statistics.competition.table

/**
 * A row of the overall, home or away table.
 */
class OverviewLadderRow : BaseLadderRow()
