package cz.pelvalin.fortuna.viewmodel

import cz.pelvalin.fortuna.model.betbuilder.BetBuilderState
import fortuna.core.jalvedor.domain.JalvedorRepository
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BetBuilderInfoViewModel(
    private val matchId: String,
    private val jalvedorRepository: JalvedorRepository,
    appDispatchers: DispatcherProvider
): ScopedViewModel(appDispatchers) {

    private val _state = MutableStateFlow(BetBuilderState.DEFAULT)
    val state: StateFlow<BetBuilderState> = _state

    /**
     * Collection starts at construction, so the state is live without a further call.
     */
    init {
        loadJalvedorData()
    }

    fun loadJalvedorData() {
        launch {
            // The state follows only the latest jalvedor update. It is SUCCESS when the first
            // ticket item for this match has a built bet id, and WARNING when that item has none.
            // It is DEFAULT when there is no update, ticket or item for the match.
            jalvedorRepository.observeJalvedorItems().collectLatest { validationResult ->
                _state.value = validationResult
                    ?.ticket
                    ?.items
                    ?.firstOrNull { it.eventId == matchId }
                    ?.let {
                        if (it.builtBetId != null) {
                            BetBuilderState.SUCCESS
                        } else {
                            BetBuilderState.WARNING
                        }
                    }
                    ?: BetBuilderState.DEFAULT
            }
        }
    }
}
