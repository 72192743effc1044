/*
 * Builds the marathon list screen state from the user state and the synced marathon list, and
 * opens a marathon the user picks. The combine call reruns the mapper whenever either flow emits,
 * using the latest value of each. The resulting section replaces the state on the main dispatcher.
 */
package fortuna.feature.home.presentation

import fortuna.core.currency.domain.Currency
import fortuna.feature.home.model.Marathon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import melnotro.state.MarathonListState
import melnotro.state2.UserState
import melnotro.userstate.FallbackStateAccessor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import home.domain.Dismissible
import home.domain.MarathonSaver
import home.domain.SyncStateObserver

internal class MarathonListViewModel(
    private val observeMarathons: SyncStateObserver,
    private val stateMapper: MarathonStateMapper,
    private val observeUser: FallbackStateAccessor,
    private val storeCurrentMarathon: MarathonSaver,
    private val navigation: Dismissible
) : ViewModel() {

    private var marathons: List<Marathon>? = null
    private val mutableState = MutableStateFlow(MarathonListState())

    val state: StateFlow<MarathonListState> = mutableState

    init {
        viewModelScope.launch(Dispatchers.Main) {
            combine(observeUser.fallbackState(), observeMarathons.observeSync()) { userState, list ->
                val user = userState as? UserState.User
                marathons = list
                // A null list is mapped as an empty one. The boolean tells the mapper whether a
                // UserState.User is present, so any other user state gives false together with
                // Currency.DEFAULT.
                stateMapper.toSection(
                    user != null,
                    user?.currency ?: Currency.DEFAULT,
                    list.orEmpty()
                )
            }.collect {
                mutableState.value = it
            }
        }
    }

    fun openMarathon(id: String) {
        viewModelScope.launch {
            // Searches the first list the sync flow emits. A null list or an unknown id does
            // nothing; otherwise the marathon is saved before dismiss is called.
            val marathon = (observeMarathons.observeSync().firstOrNull())?.find { it.id == id }

            if (marathon != null) {
                storeCurrentMarathon.save(marathon)
                navigation.dismiss()
            }
        }
    }
}
