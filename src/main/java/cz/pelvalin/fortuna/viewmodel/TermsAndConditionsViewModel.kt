/*
 * Backs a consent bottom sheet. It fills State with localized texts, tracks the checkbox through
 * Event.CheckBox, and on Event.ConfirmClick checks the box, logs agreement, saves consent while
 * loading is shown, then passes jalvedorId to the action handler. Validation messages go out
 * through the separate error flow, and UI input enters through onEvent.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.utils.analytics.Analytics
import app.home.ConsentSaver
import melnotro.localisation.LocalisationManager
import player.restriction.PlayerStatus
import melnotro.result.ApiState
import melnotro.jalvedor.settings.ActionHandler
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.evlaFen.domain.EvlaFenTerms
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TermsAndConditionsViewModel(
    private val stringProvider: LocalisationManager,
    private val saveUserConsent: ConsentSaver,
    private val shareToEvlaFenUseCase: ActionHandler,
    private val jalvedorId: String,
) : ViewModel() {
    private val stateFlow = MutableStateFlow(State())
    val state: MutableStateFlow<State> get() = stateFlow

    private val errorFlow = MutableStateFlow<FormState?>(null)
    val error: MutableStateFlow<FormState?> get() = errorFlow

    private val eventFlow = MutableStateFlow<Event?>(null)

    init {
        // Replaces the all-null default State, so the localisation manager must be usable when the
        // view model is built.
        stateFlow.update { createInitialState() }
    }

    fun createInitialState() =
        State(
            title = stringProvider.get(StringKey.TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_TITLE),
            text = stringProvider.get(StringKey.TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_CONTENT),
            checkbox = stringProvider.get(StringKey.TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_CHECKBOX),
            cancelButton = stringProvider.get(StringKey.TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_CANCEL),
            confirmButton = stringProvider.get(StringKey.TICKET_ARENA_SHARE_CLUB_PRIMARY_BUTTON),
        )

    fun onEvent(event: Event) {
        handleEvent(event)
    }

    fun handleEvent(event: Event) {
        when (event) {
            is Event.ConfirmClick -> {
                viewModelScope.launch {
                    // With the box unchecked, the click only posts the localized error and stops
                    // before analytics, saving or sharing.
                    if (!stateFlow.value.isCheckBoxChecked) {
                        errorFlow.update {
                            FormState.Error(
                                stringProvider.get(StringKey.TICKET_ARENA_SHARE_CLUB_CHECKBOX_ERROR),
                            )
                        }
                        return@launch
                    }
                    Analytics.logEvlaFenTerms(EvlaFenTerms.AGREE)

                    stateFlow.update { it.copy(loading = true) }

                    // Only an ApiState.Data result counts as saved. Any other result ends the
                    // click quietly and leaves the error flow as it was.
                    val saved = saveUserConsent.saveConsent() is ApiState.Data<*>
                    // Loading is cleared before the saved check, so it drops on both success and
                    // failure of a returned result.
                    stateFlow.update { it.copy(loading = false) }
                    if (!saved) return@launch

                    // The share runs only once the consent is saved. The error resets to Idle
                    // only when the share returns Closed.
                    if (shareToEvlaFenUseCase.invoke(jalvedorId) == PlayerStatus.Closed) {
                        errorFlow.update { FormState.Idle }
                    }
                }
            }
            is Event.CheckBox -> {
                // Toggling the box does not clear a shown error. Only a share that returns Closed
                // resets it to Idle.
                stateFlow.update { it.copy(isCheckBoxChecked = event.isChecked) }
            }
        }
    }

    sealed class FormState {
        object Idle : FormState()

        /** Show error */
        data class Error(val msg: String) : FormState()
    }

    sealed class Event {
        object ConfirmClick : Event()
        data class CheckBox(val isChecked: Boolean) : Event()
    }

    /**
     * The text fields stay null until init fills them. Both flags start false.
     */
    data class State(
        val title: String? = null,
        val text: String? = null,
        val checkbox: String? = null,
        val cancelButton: String? = null,
        val confirmButton: String? = null,
        val isCheckBoxChecked: Boolean = false,
        val loading: Boolean = false,
    )
}
