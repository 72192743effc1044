/*
 * Runs collectStakeSplitState with both view models in the owner's lifecycle scope, only while the
 * owner is at least STARTED.
 */
package cz.pelvalin.fortuna.view.prematch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cz.pelvalin.fortuna.fragments.prematch.StakeSplitViewModel
import cz.pelvalin.fortuna.viewmodel.MatchDetailViewModel
import kotlinx.coroutines.launch

internal class StakeSplitLifecycleLauncher(
    private val lifecycleOwner: LifecycleOwner,
    private val stakeSplitViewModel: StakeSplitViewModel,
    private val matchDetailViewModel: MatchDetailViewModel
) {
    /**
     * Each call adds another collector.
     */
    fun launch() {
        lifecycleOwner.lifecycleScope.launch {
            // The block is cancelled when the owner drops below STARTED and started afresh each
            // time it returns.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectStakeSplitState(
                    stakeSplitViewModel = stakeSplitViewModel,
                    matchDetailViewModel = matchDetailViewModel
                )
            }
        }
    }
}
