/*
 * Consumes each drag change and stores its direction: a positive dragAmount stores 0, a negative
 * one stores 1, and zero stores -1.
 */
package fortuna.feature.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange

private class SwipeDirectionTracker(private val swipeDirection: MutableState<Int>) {
    fun onSwipeDrag(change: PointerInputChange, dragAmount: Float) {
        change.consume()
        swipeDirection.setIntState(
            when {
                dragAmount > 0 -> 0
                dragAmount < 0 -> 1
                else -> -1
            }
        )
    }
}
