/*
 * Shows one snackbar per unhandled SnackbarType. The effect marks the type as handled and drives a
 * remembered host state, while the host's slot draws the caller's content from the type itself.
 */
package fortuna.core.compose.ui.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import melnotro.snackbar.SnackbarType

@Composable
fun FortunaSnackbarHost(
    type: SnackbarType?,
    modifier: Modifier = Modifier,
    snackbar: @Composable (SnackbarType) -> Unit
) {
    val snackbarHostState = remember { SnackbarHostState() }

    LaunchedEffect(key1 = type) {
        type?.let {
            // Because handled is set before the snackbar is shown, the same object never triggers
            // a second display, even if the effect relaunches.
            if (!it.handled) {
                it.handled = true
                snackbarHostState.currentSnackbarData?.dismiss()
                snackbarHostState.showSnackbar(
                    message = "",
                    duration = SnackbarDuration.Short
                )
            }
        }
    }

    SnackbarHost(snackbarHostState, modifier) {
        type?.let {
            snackbar(it)
        }
    }
}
