package melnotro.jalvedor.callback

import kotlinx.coroutines.flow.Flow
import melnotro.filter2.FilterViewState

/**
 * Supplies the filter screen's state and receives its close and clear actions.
 */
interface JalvedorStateListener {
    val state: Flow<FilterViewState>

    fun onCloseClicked()

    fun onClearFiltersClicked()
}
