package fortuna.feature.home.presentation

import fortuna.core.currency.domain.Currency
import melnotro.flow.MutableStateFlow
import melnotro.flow.StateFlow
import melnotro.flow.first
import melnotro.flow.update
import melnotro.coroutines.launch
import melnotro.state2.UserState
import melnotro.userstate.FallbackStateAccessor
import melnotro.viewmodel.ViewModel
import melnotro.viewmodel.viewModelScope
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
            // With no current marathon, state stays null.
            val marathon = loadCurrentMarathon.getMarathon()
                ?: return@launch

            mutableState.update {
                // Reads only the first user state, so later currency changes are not applied. Any
                // non-User state falls back to Currency.DEFAULT.
                val userState = observeUser.fallbackState().first() as? UserState.User
                stateMapper.toState(marathon, userState?.currency ?: Currency.DEFAULT)
            }
        }
    }
}
