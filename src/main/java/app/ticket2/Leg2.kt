/*
 * Describes one leg of a ticket as plain nullable fields: fixture, market, selection, placed odds,
 * start time, result and type. Nothing is validated here.
 */
package app.ticket2

import fortuna.core.jalvedor.model.jalvedor.LegResult
import fortuna.core.jalvedor.model.jalvedor.LegType
import org.joda.time.DateTime

data class Leg2(
    val fixed: Boolean?,
    val fixtureName: String?,
    val live: Boolean?,
    val marketName: String?,
    val marketOutcomeResult: String?,
    val oddsPlaced: Double?,
    val result: LegResult?,
    val selectionName: String?,
    val sportCategory: String?,
    val sportName: String?,
    val startTime: DateTime?,
    val tournamentName: String?,
    val type: LegType?,
)
