/*
 * Adapts a plain pin callback into a suspend CoroutineScope block.
 */
package fortuna.feature.live.ui

import kotlinx.coroutines.CoroutineScope

private fun ToolbarExtraPinClick(pinClicked: () -> Unit): suspend CoroutineScope.() -> Unit = {
    pinClicked()
}
