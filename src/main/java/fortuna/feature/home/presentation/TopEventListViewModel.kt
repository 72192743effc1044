/*
 * Turns the results of ObservePromotedMatchesUseCase into UI state for the home carousel, and
 * handles refreshes and match taps. One coroutine in viewModelScope collects the use case for the
 * view model's whole lifetime and replaces the entire state on each result. A refresh only asks
 * LiveEventRefresher to reload; the state changes only when the observed flow emits. All names are
 * looked up by the locale key from StringSupplier.
 */
package fortuna.feature.home.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.compose.tool.LifecycleViewModel
import app.dispatch.DispatcherProvider
import app.result.Result2
import fortuna.core.generated.domain.model.LiveEventTreeItemRest
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.home.domain.ObservePromotedMatchesUseCase
import home.domain.HomeNavigationController
import home.domain.LiveEventRefresher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import melnotro.localisation.LocalisationManager
import melnotro.localisation.StringSupplier

/**
 * The promoted live matches of the home page's top events carousel, kept up to date with the pushed
 * changes. A failed load hides the carousel.
 */
class TopEventListViewModel(
    private val observePromotedMatchesUseCase: ObservePromotedMatchesUseCase,
    private val localisationManager: LocalisationManager,
    private val stringSupplier: StringSupplier,
    private val navigationController: HomeNavigationController,
    private val liveEventRefresher: LiveEventRefresher,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel(), LifecycleViewModel {

    /**
     * The default State() is the starting value: carousel hidden, empty label, no matches.
     */
    data class State(
        val showEvents: Boolean = false,
        val liveText: String = "",
        val promoted: List<PromotedMatch> = emptyList(),
    ) {
        /**
         * Every field is a ready-to-show string, empty when the source value is missing.
         */
        data class PromotedMatch(
            val id: String,
            val competition: String,
            val home: String,
            val away: String,
            val score: String,
            val gameTime: String,
            val odds: List<Odd>,
        )

        data class Odd(
            val id: String,
            val name: String,
            val value: String,
        )
    }

    /**
     * Only this class writes the state; the public property exposes it as read-only.
     */
    private val mutableState = MutableStateFlow(State())
    val state: StateFlow<State> = mutableState

    init {
        viewModelScope.launch(dispatcherProvider.default) {
            observePromotedMatchesUseCase().collect { result ->
                val matches = (result as? Result2.Success)?.value.orEmpty()
                // The locale key is read again for each result, so a language change shows at the
                // next emission.
                val locale = stringSupplier.invoke()
                mutableState.value = State(
                    showEvents = matches.isNotEmpty(),
                    liveText = localisationManager.get(StringKey.HOMEPAGE_LIVE_EVENTS_TITLE),
                    promoted = matches.map { it.toPromotedMatch(locale) },
                )
            }
        }
    }

    /**
     * The carousel reloads its live matches each time its screen resumes.
     */
    override fun sendEvent(event: Lifecycle.Event) {
        // Every other lifecycle event is ignored.
        if (event == Lifecycle.Event.ON_RESUME) onRefresh()
    }

    /**
     * Runs on the default dispatcher and does not write the state itself.
     */
    fun onRefresh() {
        viewModelScope.launch(dispatcherProvider.default) {
            liveEventRefresher.refresh()
        }
    }

    /**
     * Opens the live detail of the match through its deep link.
     */
    fun onMatchClicked(match: State.PromotedMatch) {
        // The id goes into the link as it is; a match with a missing id gives an empty id and a
        // link ending in "live/".
        navigationController.openPage("ftnpl://live/${match.id}")
    }

    /**
     * Odds come from the main market, or from the first popular market when there is no main
     * market. They are sorted by displayOrder, with a missing order counted as 0. Each value is
     * formatted with a dot and two decimals whatever the device locale, so 1.5 becomes "1.50" and
     * a missing value becomes "".
     */
    private fun LiveEventTreeItemRest.toPromotedMatch(locale: String) = State.PromotedMatch(
        id = id.orEmpty(),
        competition = names?.get(locale).orEmpty(),
        home = participantH1?.get(locale).orEmpty(),
        away = participantA1?.get(locale).orEmpty(),
        score = score.orEmpty(),
        gameTime = gameTime?.get(locale).orEmpty(),
        odds = (mainMarket ?: popularMarkets?.firstOrNull())?.odds.orEmpty()
            .sortedBy { it.displayOrder ?: 0 }
            .map { odd ->
                State.Odd(
                    id = odd.id.orEmpty(),
                    name = odd.names?.get(locale).orEmpty(),
                    value = odd.value?.let { String.format(java.util.Locale.US, "%.2f", it) }.orEmpty(),
                )
            },
    )
}
