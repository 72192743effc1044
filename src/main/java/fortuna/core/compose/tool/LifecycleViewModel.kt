package fortuna.core.compose.tool

import androidx.lifecycle.Lifecycle

/**
 * A view model that follows the lifecycle of the screen showing it: LifecycleEventResender hands
 * it every lifecycle event of the composition's owner.
 */
interface LifecycleViewModel {
    fun sendEvent(event: Lifecycle.Event)
}
