/*
 * Watches raw pointer events without end. A press or move passes false to setAutoScrollFlag, and a
 * release passes true.
 */
package fortuna.feature.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.observePointerAutoScroll(isAutoScrolling: MutableState<Boolean>) {
    awaitPointerEventScope {
        // The loop ends only when the pointer-input coroutine is cancelled.
        while (true) {
            val event = awaitPointerEvent()
            // Other event types, such as Enter, Exit or Scroll, match no branch and leave the flag
            // unchanged.
            when {
                event.type == PointerEventType.Move || event.type == PointerEventType.Press ->
                    isAutoScrolling.setAutoScrollFlag(false)

                event.type == PointerEventType.Release ->
                    isAutoScrolling.setAutoScrollFlag(true)
            }
        }
    }
}
