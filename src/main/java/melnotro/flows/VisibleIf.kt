package melnotro.flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The flow's values while [visible], else one null (a hidden filter of the arena's filter screen). */
fun <T> Flow<T>.visibleIf(visible: Boolean): Flow<T?> = if (visible) this else flowOf(null)
