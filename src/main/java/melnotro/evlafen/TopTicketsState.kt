package melnotro.evlafen

import app.evlafen.EmptyScreenState
import fortuna.feature.evlaFen.presentation.Loading
import kotlinx.collections.immutable.ImmutableList

/**
 * A top tickets list as its screen shows it: the time filter, the tickets, the loading row, and the error
 * (emptyState) or the empty list's screen (defaultEmptyState).
 */
data class TopTicketsState(
    val timeFilter: TimeFilterState,
    val loading: Loading?,
    val items: ImmutableList<UserTicketState>,
    val emptyState: EmptyScreenState?,
    val defaultEmptyState: EmptyScreenState?,
)
