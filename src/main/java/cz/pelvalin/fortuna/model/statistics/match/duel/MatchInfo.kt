package cz.pelvalin.fortuna.model.statistics.match.duel

import cz.pelvalin.fortuna.utils.TimeFormatter

/**
 * A match of a team, as the previous/next and head-to-head lists hold it.
 */
open class MatchInfo {
    val date: String? = null

    /** Day and month of date (dd.MM.yyy), empty without a date. */
    val dayMonth: String
        get() = date?.let { TimeFormatter.reformat(it, "dd.MM.yyy", "dd.MM.") } ?: ""

    /** The year of date, empty without a date. */
    val year: String
        get() = date?.let { TimeFormatter.reformat(it, "dd.MM.yyy", "yyy") } ?: ""
}
