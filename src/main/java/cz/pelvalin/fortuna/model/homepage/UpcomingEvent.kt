/*
 * Carries one upcoming match as an immutable value: its sport, league and competition identifiers,
 * its start time as a Joda DateTime and its list of MarketItem entries, plus optional display and
 * participant details.
 */
package cz.pelvalin.fortuna.model.homepage

import fortuna.core.odds.data.MarketItem
import org.joda.time.DateTime

/**
 * Only the seven parameters without defaults must be passed; every other field defaults to null,
 * so callers can set them by name. Equality and copy() cover all fields, markets included.
 */
data class UpcomingEvent (
    val nameSport: String,
    val sportId: String,
    val ikonaApp: String? = null,
    val nameLeague: String? = null,
    val matchDateTimeZonedTime: DateTime,
    val nameMatch: String? = null,
    val matchId: String,
    val note: String? = null,
    val marketsSize: Int? = null,
    val analysis: Boolean? = null,
    val statsAvailable: Boolean? = null,
    val zennolinId: Long? = null,
    val participantH1: String? = null,
    val participantA1: String? = null,
    val competitionId: String,
    val leagueId: String,
    val participantH1IconFileName: String? = null,
    val participantA1IconFileName: String? = null,
    val nameCompetition: String? = null,
    val liveId: String? = null,
    val markets: List<MarketItem>,
    val sportOrder: Int? = null,
    val liabilityJalvedorCount: Int? = null,
    val liabilityOddsId: String? = null
)
