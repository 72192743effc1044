/*
 * Turns any tap into a false passed to setAutoScrollFlag on the shared state, whatever the tap
 * offset.
 */
package fortuna.feature.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

private class AutoScrollTapHandler(private val isAutoScrolling: MutableState<Boolean>) {
    fun onTap(offset: Offset) {
        isAutoScrolling.setAutoScrollFlag(false)
    }
}
