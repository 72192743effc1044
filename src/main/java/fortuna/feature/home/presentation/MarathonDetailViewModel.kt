/*
 * Loads the current marathon once, when the view model is created, and publishes it as a state
 * flow after mapping it with the user's currency; the state stays null until then.
 */
package fortuna.feature.home.presentation

import fortuna.core.currency.domain.Currency
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import melnotro.state2.UserState
import melnotro.userstate.FallbackStateAccessor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import home.domain.CurrentMarathon

internal class MarathonDetailViewModel(
    loadCurrentMarathon: CurrentMarathon,
    observeUser: FallbackStateAccessor,
    stateMapper: MarathonStateMapper,
) : ViewModel() {

    private val mutableState = MutableStateFlow<MarathonState?>(null)

    val state: StateFlow<MarathonState?> = mutableState

    init {
        viewModelScope.launch {
            // If getMarathon returns null, the coroutine ends and state stays null.
            val marathon = loadCurrentMarathon.getMarathon()
                ?: return@launch

            mutableState.update {
                // Only the first fallback user state is read, and anything other than
                // UserState.User falls back to Currency.DEFAULT.
                val userState = observeUser.fallbackState().first() as? UserState.User
                stateMapper.toState(marathon, userState?.currency ?: Currency.DEFAULT)
            }
        }
    }
}
