/*
 * Wraps another page comparator and breaks its ties by comparing sportOrder values, where
 * compareValues puts null before any value.
 */
package cz.pelvalin.fortuna.usecases

import cz.pelvalin.fortuna.model.prematch.UpcomingEventPage

class SportOrderTiebreakComparator(private val comparator: Comparator<UpcomingEventPage>) : Comparator<UpcomingEventPage> {
    override fun compare(left: UpcomingEventPage, right: UpcomingEventPage): Int {
        val primary = comparator.compare(left, right)
        if (primary != 0) return primary
        // Tiebreak by sportOrder
        return compareValues(left.sportOrder, right.sportOrder)
    }
}
