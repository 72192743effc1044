/*
 * Pairs a competition's matches with a loose map of competition metadata.
 */
package cz.pelvalin.fortuna.model

import fortuna.feature.prematch.model.matches.CompMatchesItem

data class FilteredSportMatches(
    val competitionInfo: Map<String, Any?>,
    val competition: CompMatchesItem
)
