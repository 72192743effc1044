/*
 * One ranked team line of an over/under table, with a name keyed by locale.
 */
package cz.pelvalin.fortuna.model.statistics.competition.overunder

data class OverUnderRow(
    val name: Map<String, String>? = null,
    val under: Int = 0,
    val over: Int = 0,
    val avg: Float = 0f,
    val rank: Int = 0
)
