/*
 * Orders pages only by whether sportOrder is set; false sorts before true, so pages without one
 * come last.
 */
package cz.pelvalin.fortuna.usecases

import cz.pelvalin.fortuna.model.prematch.UpcomingEventPage

class SportOrderNullComparator : Comparator<UpcomingEventPage> {
    override fun compare(left: UpcomingEventPage, right: UpcomingEventPage): Int {
        // Compare by null/non-null (nulls last)
        return compareValues(left.sportOrder == null, right.sportOrder == null)
    }
}
