/*
 * Builds the state for a home-page widget that lists inspiration bets. The repository's observed
 * bet list is trimmed, mapped to per-ticket UI states and wrapped, with localised titles and
 * navigation actions, into one widget state flow. Loading is driven by a replaying shared flow
 * that the init block consumes with a one-second throttle, asking the repository for the first
 * page with freshly loaded request options. Construction starts that collector and fires one
 * refresh, and the widget state carries refresh so the UI can ask for a reload.
 */
package fortuna.feature.evlaFen.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.config.data.Configuration
import fortuna.core.localisation.domain.StringKey
import fortuna.core.utils.throttle
import fortuna.feature.evlaFen.domain.EvlaFenOrigin
import fortuna.feature.evlaFen.model.JalvedorRequestOptions
import app.dispatch.DispatcherProvider
import melnotro.inspirations.InspirationBetsListRepository
import melnotro.inspirations.LoadInspirationBetsRequestOptionsUseCase
import melnotro.localisation.LocalisationManager
import melnotro.evlafen.EvlaFenAnalyticsCopyUseCase
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import melnotro.evlafen.EvlaFenNavigationController
import melnotro.evlafen.UserTicketState
import app.evlafen.InspirationWidgetInput
import app.evlafen.JalvedorExtensions.hasCashOutOption
import app.inspiration.AllInspirationState
import app.inspiration.InspirationWidgetState
import app.inspiration.ShowAllState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class InspirationsViewModel(
    private val loadInspirationBetsRequestOptionsUseCase: LoadInspirationBetsRequestOptionsUseCase,
    private val inspirationBetsListRepository: InspirationBetsListRepository,
    private val string: LocalisationManager,
    private val jalvedorStateMapper: JalvedorStateMapper,
    private val evlaFenNavigationController: EvlaFenNavigationController,
    private val configuration: Configuration,
    private val evlaFenEnabled: InspirationWidgetInput?,
    private val dispatchers: DispatcherProvider,
    private val loadEvlaFenConfiguration: EvlaFenConfigurationRepository,
    private val evlaFenAnalyticsCopyUseCase: EvlaFenAnalyticsCopyUseCase,
) : ViewModel() {
    /**
     * With replay = 1, a refresh emitted before the throttled collector subscribes still reaches
     * it instead of being dropped.
     */
    private val refreshFlow = MutableSharedFlow<Unit>(replay = 1)

    /**
     * A null repository value becomes an empty list, which is cut to the configured home-page
     * count, or to MAX_ITEMS when the configuration or its value is null. For example, five bets
     * with no configuration give three states. Copy is offered only for bets with a cash-out
     * option, and copy clicks are tracked with the widget origin.
     */
    private val itemsFlow: Flow<List<UserTicketState>> = inspirationBetsListRepository.observe()
        .map { ticketItems ->
            ticketItems?.data.orEmpty().take(configuration.evlaFenConfiguration?.jalvedorCountOnHomePage ?: MAX_ITEMS)
                .map { jalvedor ->
                    jalvedorStateMapper.toUserTicketState(
                        jalvedor = jalvedor,
                        showInspirations = true,
                        showCopy = hasCashOutOption(jalvedor),
                        origin = EvlaFenOrigin.WIDGET,
                        onCopyClicked = { evlaFenAnalyticsCopyUseCase.trackOrigin(EvlaFenOrigin.WIDGET) },
                        showUser = true,
                    )
                }
        }.flowOn(dispatchers.default)

    /**
     * The enabled flag is re-read only when a new item list arrives. The all-inspirations link
     * state is null unless the input is non-null and showEvlaFenLink is true, and both actions
     * open the same screen.
     */
    private val stateFlow = itemsFlow.map { items ->
        val isEnabled = loadEvlaFenConfiguration.load().isEnabled
        InspirationWidgetState(
            isEnabled,
            string.get(StringKey.TICKET_ARENA_TITLE),
            ShowAllState(
                string.get(StringKey.TICKET_ARENA_SHOW_ALL),
                { evlaFenNavigationController.openEvlaFen() },
            ),
            items,
            AllInspirationState(
                string.get(StringKey.TICKET_ARENA_TITLE_PREFIX).uppercase(),
                string.get(StringKey.TICKET_ARENA_TITLE).uppercase(),
                string.get(StringKey.TICKET_ARENA_TITLE_POSTFIX).uppercase(),
                { evlaFenNavigationController.openEvlaFen() },
            ).takeIf { evlaFenEnabled?.showEvlaFenLink == true },
            ::refresh,
        )
    }.flowOn(dispatchers.default)

    val state: Flow<InspirationWidgetState>
        get() = stateFlow

    init {
        // Reload requests are throttled to at most one per second.
        refreshFlow
            .throttle(1_000)
            .onEach {
                // Request options are loaded anew for each throttled signal before the first page
                // is requested.
                loadInspirationBetsRequestOptionsUseCase().let { requestOptions: JalvedorRequestOptions ->
                    inspirationBetsListRepository.requestFirstPage(requestOptions = requestOptions)
                }
            }.flowOn(dispatchers.default)
            .launchIn(viewModelScope)
        // Triggers the initial load.
        refresh()
    }

    fun refresh() {
        // The emit is launched in viewModelScope so that non-suspending callers, such as the
        // widget's refresh callback, can use it. Once the scope is cancelled, the launch does not
        // run.
        viewModelScope.launch {
            refreshFlow.emit(value = Unit)
        }
    }

    private companion object {
        /**
         * The item cap used when no home-page count is configured.
         */
        const val MAX_ITEMS = 3
    }
}
