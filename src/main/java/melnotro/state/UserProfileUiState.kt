package melnotro.state

import app.evlafen.EmptyScreenState
import fortuna.feature.evlaFen.presentation.Loading
import melnotro.evlafen.UserTicketState

/**
 * A tab of a tipster's profile: the tickets shown, where a load runs and the screen shown when the list is empty.
 */
data class UserProfileUiState(
    val data: List<UserTicketState>,
    val loading: Loading?,
    val emptyScreenState: EmptyScreenState?,
) {
    val tickets get() = data

    fun withContent(data: List<UserTicketState>, loading: Loading?, emptyScreenState: EmptyScreenState?) =
        copy(data = data, loading = loading, emptyScreenState = emptyScreenState)
}
