package melnotro.screenlifecycle

import androidx.lifecycle.Lifecycle
import fortuna.core.compose.tool.LifecycleViewModel

/**
 * Told when the screen that shows this listener's data starts and stops; a composable hands it its
 * owner's lifecycle events through LifecycleEventResender.
 */
interface ScreenLifecycleListener : LifecycleViewModel {

    fun onStarted()

    fun onStopped()

    override fun sendEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> onStarted()
            Lifecycle.Event.ON_STOP -> onStopped()
            else -> Unit
        }
    }
}
