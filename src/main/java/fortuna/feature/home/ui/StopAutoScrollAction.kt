/*
 * A reusable no-argument callback that passes false to setAutoScrollFlag on the shared state.
 */
package fortuna.feature.home.ui

import androidx.compose.runtime.MutableState

private class StopAutoScrollAction(private val isAutoScrolling: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isAutoScrolling.setAutoScrollFlag(false)
    }
}
