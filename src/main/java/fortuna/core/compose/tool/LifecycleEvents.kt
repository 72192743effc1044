@file:JvmName("LifecycleViewModelKt")

package fortuna.core.compose.tool

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * A composable function that listens to lifecycle events and invokes a callback.
 *
 * @param onEvent The callback to be invoked on lifecycle events.
 */
@Composable
fun LifecycleEventListener(onEvent: (Lifecycle.Event) -> Unit) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle so a new owner gets a fresh observer, and onDispose removes it so it
    // never outlives the composition.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            onEvent(event)
        }
        // Adding the observer replays the events up to the current state, so a late listener still
        // sees ON_CREATE and the events after it.
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}

/**
 * A composable function that resends lifecycle events to a [LifecycleViewModel].
 *
 * @param viewModel The [LifecycleViewModel] to which lifecycle events are resent.
 */
@Composable
fun LifecycleEventResender(viewModel: LifecycleViewModel) {
    // Every lifecycle event is forwarded unchanged, ON_ANY included if delivered.
    LifecycleEventListener { event ->
        viewModel.sendEvent(event)
    }
}
