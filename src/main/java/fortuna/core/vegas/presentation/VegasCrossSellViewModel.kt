/*
 * Drives the home page casino cross-sell section by exposing a StateFlow of State. On construction
 * it starts a one-off config request and, separately, collects the observed game list. Each
 * emission rebuilds visibility and items, while the title stays as set in the initial state. Item
 * clicks and back navigation are passed to LinkTracker.
 */
package fortuna.core.vegas.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.localisation.domain.StringKey
import app.dispatch.DispatcherProvider
import melnotro.localisation.LocalisationManager
import melnotro.resource.ResourceTextLoader
import melnotro.vegascrosssell.VegasCrossSellItem
import app.vegas.LinkTracker
import app.vegas.ObserveConfigUseCase
import app.vegas.RequestConfigUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class VegasCrossSellViewModel(
    observeCasinoGames: ObserveConfigUseCase,
    private val requestCasinoGames: RequestConfigUseCase,
    private val getResourceUrl: ResourceTextLoader,
    private val navigation: LinkTracker,
    private val string: LocalisationManager,
    dispatchers: DispatcherProvider,
) : ViewModel() {
    /**
     * The title is resolved once here, and later copies keep it, so a change of language after
     * construction does not reach this state.
     */
    private val mutableState = MutableStateFlow(initialState())
    val state: StateFlow<State> = mutableState

    init {
        // The request and the observation run in separate coroutines, so collecting does not wait
        // for the request to finish; viewModelScope cancels both when the view model is cleared.
        viewModelScope.launch(dispatchers.default) {
            requestCasinoGames.request()
        }

        // The section is shown only while there are games to offer.
        viewModelScope.launch(dispatchers.default) {
            observeCasinoGames.observe().collect {
                // Each emission replaces the items as a whole: three games give three mapped
                // entries, and a later empty list clears them and hides the section.
                mutableState.value =
                    mutableState.value.copy(
                        isVegasCrossSellVisible = it.isNotEmpty(),
                        items = it.map(::mapToCrossSellItem),
                    )
            }
        }
    }

    private fun initialState() =
        State(
            isVegasCrossSellVisible = false,
            items = emptyList(),
            title = string.get(StringKey.HOMEPAGE_VEGAS_CROSS_SELL_TITLE),
        )

    /**
     * Only the picture goes through the resource loader, which turns its id into a URL; title and
     * link pass through unchanged.
     */
    private fun mapToCrossSellItem(item: VegasCrossSellItem) =
        State.VegasCrossSell(
            title = item.title,
            pictureUrl = getResourceUrl.loadResource(item.pictureId),
            url = item.url,
        )

    fun openUrl(url: String) {
        navigation.openWithArguments(url, null)
    }

    fun goBack() {
        navigation.handleLink(null)
    }

    data class State(
        val isVegasCrossSellVisible: Boolean,
        val items: List<VegasCrossSell>,
        val title: String,
    ) {
        data class VegasCrossSell(
            val title: String,
            val pictureUrl: String,
            val url: String,
        )
    }
}
