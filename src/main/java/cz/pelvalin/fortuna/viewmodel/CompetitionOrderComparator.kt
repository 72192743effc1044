/*
 * Sorts competition items in ascending order of their competition order value, so they can be
 * listed in that order.
 */
package cz.pelvalin.fortuna.viewmodel

import fortuna.feature.prematch.model.matches.CompMatchesItem

class CompetitionOrderComparator : Comparator<CompMatchesItem> {

    override fun compare(first: CompMatchesItem, second: CompMatchesItem): Int {
        return compareValues(first.competitionOrder, second.competitionOrder)
    }
}
