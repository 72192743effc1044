/*
 * Turns each bar animation state into a target height fraction and passes it to barHeight.
 */
package cz.pelvalin.fortuna.view.prematch

import cz.pelvalin.fortuna.fragments.prematch.StakeSplitViewModel
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class BarForegroundCollector(
    private val percent: Double,
    private val barHeight: q0
) : FlowCollector<StakeSplitViewModel.BarAnimationState> {

    override suspend fun emit(value: StakeSplitViewModel.BarAnimationState) {
        val height = when (value) {
            StakeSplitViewModel.BarAnimationState.COLLAPSED -> 0f
            // The percent is scaled to a 0-based fraction, so 40.0 gives 0.4 and 100.0 gives 1.0,
            // while COLLAPSED always gives 0.
            StakeSplitViewModel.BarAnimationState.EXPANDED -> (percent / 100).toFloat()
        }
        barHeight.animateBarForegroundToHeight(height)
    }
}
