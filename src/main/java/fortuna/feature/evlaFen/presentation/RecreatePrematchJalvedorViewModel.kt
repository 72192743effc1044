/*
 * Gives the UI three event streams, each backed by a private MutableSharedFlow and exposed
 * read-only. As soon as the ViewModel is created, it subscribes to the recreate observer and turns
 * each recreation result into an event on jalvedorRecreatedFlow.
 */
package fortuna.feature.evlaFen.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.model.RecreatePrematchJalvedorResult
import melnotro.jalvedor2.JalvedorActions
import melnotro.jalvedor2.JalvedorEvent
import melnotro.jalvedor2.JalvedorObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class RecreatePrematchJalvedorViewModel(
    private val isAnyPrematchJalvedorOpenedUseCase: JalvedorEvent,
    private val requestRecreateJalvedor: JalvedorActions,
    observeRecreateJalvedor: JalvedorObserver
) : ViewModel() {

    private val recreateJalvedorChannel = MutableSharedFlow<Unit>()
    val recreateJalvedorFlow: Flow<Unit> = recreateJalvedorChannel

    /**
     * With the default MutableSharedFlow settings there is no replay and no buffer. An event
     * emitted while nothing collects is dropped, and emit suspends until every current collector
     * has received it.
     */
    private val jalvedorRecreatedEvents = MutableSharedFlow<Unit>()
    val jalvedorRecreatedFlow: Flow<Unit> = jalvedorRecreatedEvents

    private val dismissEvents = MutableSharedFlow<Unit>()
    val dismissFlow: Flow<Unit> = dismissEvents

    init {
        // Collection lasts until viewModelScope is cancelled when the ViewModel is cleared. Only
        // JALVEDOR_RECREATED is forwarded and other results are ignored.
        viewModelScope.launch {
            observeRecreateJalvedor.observeJalvedor().collect {
                if (it == RecreatePrematchJalvedorResult.JALVEDOR_RECREATED) {
                    jalvedorRecreatedEvents.emit(Unit)
                }
            }
        }
    }
}
