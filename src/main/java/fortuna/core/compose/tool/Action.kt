package fortuna.core.compose.tool

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Create a [MutableStateFlow] storing a pending action. An action is set by [execute] and is run
 * by [observeAction] with the value supplied there.
 *
 * Example:
 * ``` kotlin
 *   val actionState = createActionState<Int>()
 *
 *   // both usages are compulsory
 *   ...
 *   // when the button is clicked, set the action. _Click_ should be replaced by whatever action is needed like [combinedClickable] for example
 *   Modifier.clickable { actionState.execute { id -> /* do something */ } }
 *   ...
 *   // observe the state and run the pending action with the current value
 *   actionState.observeAction { currentId }
 * ```
 *
 * @see MutableStateFlow
 */
fun <T> createActionState(): MutableStateFlow<((T) -> Unit)?> = MutableStateFlow(null)

/**
 * Set the pending action. Once run, it clears itself from the state.
 *
 * Example:
 * ``` kotlin
 *   val actionState = createActionState<Int>()
 *
 *   // when the button is clicked, set the action. _Click_ should be replaced by whatever action is needed like [combinedClickable] for example
 *   Modifier.clickable { actionState.execute { id -> /* do something */ } }
 * ```
 *
 * @param action the action to run
 */
fun <T> MutableStateFlow<((T) -> Unit)?>.execute(action: (T) -> Unit) {
    // The stored lambda wraps action and clears the flow after action returns, so it runs once. If
    // action throws, the pending value stays set.
    value = {
        action(it)
        value = null
    }
}

/**
 * Observe the changes and run the pending action with the result of [value].
 *
 * Example:
 * ``` kotlin
 *   val actionState = createActionState<Int>()
 *
 *   // observe the state and listen for any change
 *   actionState.observeAction { currentId }
 * ```
 */
@Composable
fun <T> MutableStateFlow<((T) -> Unit)?>.observeAction(value: () -> T) {
    val action by collectAsState(null)
    // Keyed on the lambda instance, so each execute stores a new one and restarts the effect, and
    // clearing to null restarts it as a no-op. value() is read when the effect runs, not when
    // execute was called.
    LaunchedEffect(action) {
        action?.invoke(value())
    }
}
