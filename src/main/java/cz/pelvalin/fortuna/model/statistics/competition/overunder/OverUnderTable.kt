/*
 * A named list of over/under table rows of any row type R.
 */
package cz.pelvalin.fortuna.model.statistics.competition.overunder

data class OverUnderTable<R>(
    val name: String? = null,
    val rows: List<R>? = null
)
