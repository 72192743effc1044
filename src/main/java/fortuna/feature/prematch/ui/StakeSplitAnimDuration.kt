/*
 * Creates a fresh MutableState holding 500 on every call, so no instance is shared.
 */
package fortuna.feature.prematch.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object StakeSplitAnimDuration : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> = mutableStateOf(500)
}
