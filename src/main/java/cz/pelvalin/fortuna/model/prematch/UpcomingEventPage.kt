/*
 * Groups upcoming events under one sport, with that sport's icon, name and optional display order.
 */
package cz.pelvalin.fortuna.model.prematch

import cz.pelvalin.fortuna.model.homepage.UpcomingEvent

data class UpcomingEventPage(
    val sportId: String,
    val sportIcon: String,
    val sportName: String,
    val sportOrder: Int?,
    val events: List<UpcomingEvent>
)
