/*
 * Handles confirming or declining one jalvedor enhancement and exposes progress as a flow of
 * ActivationState. Confirming sets Activating and calls the bonus service. On success it sets
 * Activated and refreshes each TicketRepository among the injected repositories; on any exception
 * it sets Failed. Declining just sets Declined. Both actions log an analytics event with the
 * enhancement's system name.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.core.os.bundleOf
import cz.pelvalin.fortuna.repository.TicketRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.jalvedor.domain.JalvedorRepository
import app.jalvedor.JalvedorEnhancementInfo
import app.dispatch.DispatcherProvider
import melnotro.remote.BonusService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for Jalvedor Enhancement Detail view
 */
class JalvedorEnhancementDetailViewModel(
    appDispatchers: DispatcherProvider,
    val jalvedorEnhancement: JalvedorEnhancementInfo,
    private val bonusService: BonusService,
    private val ticketRepositories: List<JalvedorRepository>
) : ScopedViewModel(appDispatchers) {

    /**
     * Represents state of bonus activation
     */
    sealed class ActivationState {
        object Idle : ActivationState()
        object Activating : ActivationState()
        object Activated : ActivationState()
        object Declined : ActivationState()
        object Failed : ActivationState()
    }

    /**
     * Starts at Idle before any action runs.
     */
    private val mutableState = MutableStateFlow<ActivationState>(ActivationState.Idle)

    /**
     * Exposes the same flow instance as mutableState.
     */
    val state: MutableStateFlow<ActivationState> = mutableState

    /**
     * Triggers activation of selected jalvedor enhancement
     */
    fun onActivationConfirm() {
        // Activating is set before the service call so observers can show progress.
        launch(Dispatchers.IO) {
            mutableState.value = ActivationState.Activating
            try {
                // The service call runs on the provider's ticket dispatcher; if it throws, state
                // becomes Failed and no repository is refreshed.
                withContext(dispatchers.ticket) {
                    bonusService.activateJalvedorEnhancement(jalvedorEnhancement.systemName)
                }
                mutableState.value = ActivationState.Activated
                // Only TicketRepository instances are refreshed; any other JalvedorRepository is
                // skipped. An exception here also ends in Failed, replacing Activated.
                ticketRepositories.forEach {
                    if (it is TicketRepository) {
                        it.requestRefresh()
                        it.setLiveMode(false)
                        it.refreshJalvedorEnhancements()
                    }
                }
            } catch (e: Exception) {
                mutableState.value = ActivationState.Failed
            }
        }
        // Logged right after launching, not after the result, so the event is sent whether
        // activation succeeds or fails.
        Analytics.logEvent(
            "jalvedor_bonus_activate", bundleOf("bonus_name" to jalvedorEnhancement.systemName)
        )
    }

    /**
     * Declines the offered jalvedor enhancement
     */
    fun onActivationDecline() {
        Analytics.logEvent(
            "jalvedor_bonus_deactivate", bundleOf("bonus_name" to jalvedorEnhancement.systemName)
        )
        // Declined is set in a coroutine on the ticket dispatcher, after the event is logged.
        launch(dispatchers.ticket) {
            mutableState.value = ActivationState.Declined
        }
    }
}
