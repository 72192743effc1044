package app.viewmodel

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.model.live.sport.LiveMatch

/**
 * What the live detail screens share about the open match: its scoreboard id, sport and channel,
 * and, once the scoreboard has loaded, its teams, competition and links.
 */
data class LiveMatchData(
    val liveMatchId: Int? = null,
    var sportId: String? = null,
    val channelId: Int? = null,
    val team1Name: String? = null,
    val team2Name: String? = null,
    val competitionName: String? = null,
    val isMirrored: Boolean? = null,
    val onPrematchClick: () -> Unit = {},
    val prematchItem: Int? = null,
    val isStatsActive: Boolean? = null,
    val status: LiveMatch.Status? = null,
) {
    /** The live offer's event id of this scoreboard match. */
    val eventId: String?
        get() = liveMatchId?.let { LiveEventTreeItem.matchIdToEventId(it.toString()) }
}
