package cz.pelvalin.fortuna.model.statistics.competition.table

/**
 * A row of the form table.
 */
class FormLadderRow : BaseLadderRow()
