/*
 * Creates the auto-scroll flag as Compose state that starts as true.
 */
package fortuna.feature.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object AutoScrollStateInitializer {
    operator fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
