package cz.pelvalin.fortuna.model.statistics.match.duel

import cz.pelvalin.fortuna.utils.TimeFormatter

/**
 * A match of a team, as the previous/next and head-to-head lists hold it.
 */
open class MatchInfo {
    val date: String? = null
    private val homeName: Map<String, String>? = null
    private val awayName: Map<String, String>? = null
    private val tournamentInfo: Map<String, String>? = null

    fun getHomeName(locale: String?) = homeName?.get(locale)

    fun getAwayName(locale: String?) = awayName?.get(locale)

    fun getTournamentInfo(locale: String?) = tournamentInfo?.get(locale)

    /** Day and month of date (dd.MM.yyy), empty without a date. */
    val dayMonth: String
        get() = date?.let { TimeFormatter.reformat(it, "dd.MM.yyy", "dd.MM.") } ?: ""

    /** The year of date, empty without a date. */
    val year: String
        get() = date?.let { TimeFormatter.reformat(it, "dd.MM.yyy", "yyy") } ?: ""
}
