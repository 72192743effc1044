/*
 * Builds the arena's tab list once, when the ViewModel is created, and publishes it as read-only
 * state. Each tab gets a localised title and a click callback that logs a navigation origin in
 * viewModelScope. The optional tabs are kept or dropped by flags in the overview configuration,
 * and the null slots left by hidden tabs are filtered out. Nothing in this class writes to the
 * flow again, so the configuration is applied only at construction.
 */
package fortuna.feature.evlaFen.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.evlaFen.domain.EvlaFenOrigin
import melnotro.localisation.LocalisationManager
import melnotro.dv.LoadEvlaFenConfigurationUseCase
import melnotro.dv.EvlaFenAnalyticsController
import kotlinx.collections.immutable.toImmutableList
import fortuna.feature.evlaFen.presentation.ArenaMenuItem as EvlaFenTab
import melnotro.evlafen.EvlaFenState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * None of the constructor parameters is stored as a property; they are used during initialisation
 * and captured by the tab callbacks.
 */
class EvlaFenViewModel(
    string: LocalisationManager,
    evlaFenAnalyticsController: EvlaFenAnalyticsController,
    loadEvlaFenConfigurationUseCase: LoadEvlaFenConfigurationUseCase
) : ViewModel() {

    /**
     * Must stay declared above tabs: property initialisers run in source order, and the takeIf
     * checks in tabs read this value while tabs is being built.
     */
    private val configuration = loadEvlaFenConfigurationUseCase().overviewConfiguration

    /**
     * Private and mutable, but exposed to callers only through state below.
     */
    private val tabs =
        MutableStateFlow(
            EvlaFenState(
                tabs = (
                    buildList {
                        // The order of the add calls is the on-screen tab order. Inspiration is
                        // first and FAQ is last, and neither is gated by a flag.
                        add(
                            element = EvlaFenTab.InspirationItem(
                                string.get(StringKey.TICKET_ARENA_TAB_INSPIRATION),
                                {
                                    // The click returns at once, and logging runs in a coroutine
                                    // tied to viewModelScope, so it is cancelled when the
                                    // ViewModel is cleared.
                                    viewModelScope.launch {
                                        evlaFenAnalyticsController.logEvlaFenNavigation(
                                            EvlaFenOrigin.INSPIRATION_SCREEN
                                        )
                                    }
                                }
                            )
                        )

                        // takeIf yields null when the flag is false, and filterNotNull drops that
                        // null later. With only isTopBettorsVisible off, the list is Inspiration,
                        // Settled, TopTickets, TopBadBets, FAQ, which is five tabs.
                        add(
                            element = EvlaFenTab.TopBettorsItem(
                                string.get(
                                    StringKey.TICKET_ARENA_TAB_BETTORS
                                ),
                                {
                                    viewModelScope.launch {
                                        evlaFenAnalyticsController.logEvlaFenNavigation(
                                            EvlaFenOrigin.LEADERBOARD
                                        )
                                    }
                                }
                            ).takeIf { configuration.isTopBettorsVisible }
                        )

                        // This tab is gated on isTopBetsVisible, not on a flag of its own.
                        add(
                            element = EvlaFenTab.SettledItem(
                                string.get(StringKey.TICKET_ARENA_TAB_SETTLED),
                                {
                                    viewModelScope.launch {
                                        evlaFenAnalyticsController.logEvlaFenNavigation(
                                            EvlaFenOrigin.EVALUATED
                                        )
                                    }
                                }
                            ).takeIf { configuration.isTopBetsVisible }
                        )

                        // Logs the BIG_WIN origin and is shown only when isTopWinsVisible is true.
                        add(
                            element = EvlaFenTab.TopTicketsItem(
                                string.get(
                                    StringKey.TICKET_ARENA_TAB_TOP_TICKETS
                                ),
                                {
                                    viewModelScope.launch {
                                        evlaFenAnalyticsController.logEvlaFenNavigation(
                                            EvlaFenOrigin.BIG_WIN
                                        )
                                    }
                                }
                            ).takeIf { configuration.isTopWinsVisible }
                        )

                        // Logs the NEAR_MISS origin and is shown only when isTopLossesVisible is
                        // true.
                        add(
                            element = EvlaFenTab.TopBadBetsItem(
                                string.get(
                                    StringKey.TICKET_ARENA_TAB_TOP_BAD_TICKETS
                                ),
                                {
                                    viewModelScope.launch {
                                        evlaFenAnalyticsController.logEvlaFenNavigation(
                                            EvlaFenOrigin.NEAR_MISS
                                        )
                                    }
                                }
                            ).takeIf { configuration.isTopLossesVisible }
                        )

                        // Always added, so the list is never empty; with every flag off it holds
                        // just Inspiration and FAQ.
                        add(
                            element = EvlaFenTab.FaqItem(
                                string.get(StringKey.TICKET_ARENA_TAB_FAQ),
                                {
                                    viewModelScope.launch {
                                        evlaFenAnalyticsController.logEvlaFenNavigation(
                                            EvlaFenOrigin.FAQ
                                        )
                                    }
                                }
                            )
                        )
                    }
                        .filterNotNull()
                ).toImmutableList()
            )
        )

    /**
     * The same flow instance, typed as StateFlow so that collectors can read the value but cannot
     * emit.
     */
    val state: StateFlow<EvlaFenState> = tabs
}
