/*
 * Flow helpers for view models and list state. stateInViewModel and its two aliases turn a flow
 * into a StateFlow with SharingStarted.Eagerly, so collection starts at once and runs until
 * viewModelScope is cancelled, even with no subscribers. throttle filters by wall-clock time. The
 * combine variants pass all the flows as one list to the library combine, then cast each slot back
 * to its type.
 */
package fortuna.core.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/** The flow as a state of the view model, kept while the view model lives. */
fun <T> Flow<T>.stateInViewModel(scope: ViewModel, initialValue: T): StateFlow<T> =
    stateIn(scope.viewModelScope, SharingStarted.Eagerly, initialValue)

/**
 * Without the JvmName, this function and the extension above would both compile to the same static
 * JVM signature (Flow, ViewModel, Object) in FlowUtilsKt and clash.
 */
@JvmName("stateInViewModelOf")
fun <T> stateInViewModel(flow: Flow<T>, scope: ViewModel, initialValue: T): StateFlow<T> =
    flow.stateInViewModel(scope, initialValue)

/**
 * Same as stateInViewModel: defaultState is the value until the flow emits for the first time.
 */
fun <T> Flow<T>.toStateFlow(viewModel: ViewModel, defaultState: T): StateFlow<T> =
    stateInViewModel(viewModel, defaultState)

/** Passes a value on, then drops the values that follow within [periodMillis]. */
fun <T> Flow<T>.throttle(periodMillis: Long): Flow<T> = flow {
    // A value of 0 means nothing has passed yet, so the first value always goes through.
    var last = 0L
    collect {
        val now = System.currentTimeMillis()
        // Example with periodMillis 500: values at 1000, 1300 and 1600 ms give pass, drop (300 <
        // 500), pass (600 >= 500). A dropped value does not move last.
        if (last == 0L || now - last >= periodMillis) {
            last = now
            emit(it)
        }
    }
}

/** The list with [transform] applied to each item that [predicate] matches. */
fun <T> List<T>.replaceWhere(transform: (T) -> T, predicate: (T) -> Boolean): List<T> =
    map { if (predicate(it)) transform(it) else it }

/**
 * The list combine gives the transform the latest values in list order, so index i holds the value
 * of flow i+1, and the unchecked casts depend on that order. Nothing is emitted until all six
 * flows have emitted at least once.
 */
@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, T5, T6, R> combine(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    transform: suspend (T1, T2, T3, T4, T5, T6) -> R,
): Flow<R> = kotlinx.coroutines.flow.combine(listOf<Flow<Any?>>(flow1, flow2, flow3, flow4, flow5, flow6)) { values ->
    transform(values[0] as T1, values[1] as T2, values[2] as T3, values[3] as T4, values[4] as T5, values[5] as T6)
}

/**
 * Another name for the six-flow combine above, with the same behaviour.
 */
fun <T1, T2, T3, T4, T5, T6, R> combine6Flows(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    transform: suspend (T1, T2, T3, T4, T5, T6) -> R,
): Flow<R> = combine(flow1, flow2, flow3, flow4, flow5, flow6, transform)

/**
 * Same list-and-cast scheme for eight flows; the order of listOf must match the indices in the
 * transform.
 */
@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, T5, T6, T7, T8, R> combine8Flows(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    flow7: Flow<T7>,
    flow8: Flow<T8>,
    transform: suspend (T1, T2, T3, T4, T5, T6, T7, T8) -> R,
): Flow<R> = kotlinx.coroutines.flow.combine(listOf<Flow<Any?>>(flow1, flow2, flow3, flow4, flow5, flow6, flow7, flow8)) { v ->
    transform(v[0] as T1, v[1] as T2, v[2] as T3, v[3] as T4, v[4] as T5, v[5] as T6, v[6] as T7, v[7] as T8)
}

/**
 * Same scheme for fourteen flows; reordering the list without the indices would silently swap
 * values of compatible types.
 */
@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, R> combineFlows(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    flow7: Flow<T7>,
    flow8: Flow<T8>,
    flow9: Flow<T9>,
    flow10: Flow<T10>,
    flow11: Flow<T11>,
    flow12: Flow<T12>,
    flow13: Flow<T13>,
    flow14: Flow<T14>,
    transform: suspend (T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14) -> R,
): Flow<R> = kotlinx.coroutines.flow.combine(
    listOf<Flow<Any?>>(flow1, flow2, flow3, flow4, flow5, flow6, flow7, flow8, flow9, flow10, flow11, flow12, flow13, flow14),
) { v ->
    transform(
        v[0] as T1, v[1] as T2, v[2] as T3, v[3] as T4, v[4] as T5, v[5] as T6, v[6] as T7,
        v[7] as T8, v[8] as T9, v[9] as T10, v[10] as T11, v[11] as T12, v[12] as T13, v[13] as T14,
    )
}
