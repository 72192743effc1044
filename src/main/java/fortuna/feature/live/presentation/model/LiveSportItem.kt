package fortuna.feature.live.presentation.model

import app.live.LiveMatch2
import melnotro.odds2.OddBetParams

/**
 * A row of a sport's live list: a league header followed by its matches; the last match of a
 * league is marked so the card below it can close the group.
 */
sealed class LiveSportItem {

    abstract val key: String

    data class League(
        val id: String,
        val sportId: String,
        val name: String,
    ) : LiveSportItem() {
        override val key: String get() = "league-$id"
    }

    data class Match(
        val id: String,
        val isLast: Boolean,
        val match: LiveMatch2,
        val onFavoriteClick: (String) -> Unit,
        val onOddClick: (OddBetParams) -> Unit,
        val onOddLongClick: (OddBetParams) -> Unit,
        val onMatchClick: (String, String?) -> Unit,
    ) : LiveSportItem() {
        override val key: String get() = "match-$id"
    }
}
