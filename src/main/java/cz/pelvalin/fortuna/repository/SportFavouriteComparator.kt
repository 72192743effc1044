package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.prematch.response.SportItem

/**
 * Ties return 0, so a stable sort keeps the incoming order.
 */
class SportFavouriteComparator : Comparator<SportItem> {
    // Descending by favourite flag, so favourite sports come first.
    override fun compare(o1: SportItem, o2: SportItem): Int =
        compareValues(o2.favourite, o1.favourite)
}
