/*
 * Forwards each settled page index to the tab at that index in the state by calling its
 * onSelected.
 */
package fortuna.feature.evlaFen.ui

import melnotro.evlafen.EvlaFenState
import kotlinx.coroutines.flow.FlowCollector

internal class PageSelectionCollector(private val state: EvlaFenState) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onPageSelected(value)
    }

    private fun onPageSelected(index: Int) {
        state.tabs[index].onSelected()
    }
}
