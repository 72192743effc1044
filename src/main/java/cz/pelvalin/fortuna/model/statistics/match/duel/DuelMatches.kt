/*
 * Pairs the head-to-head win ratio with the list of past match results.
 */
package cz.pelvalin.fortuna.model.statistics.match.duel

data class DuelMatches(
    val winRatio: DuelRatio? = null,
    val results: List<MatchInfoResult>? = null
)
