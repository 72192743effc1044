/*
 * Turns each reset signal into a refresh of the match detail model; the emitted Unit itself is
 * ignored.
 */
package cz.pelvalin.fortuna.view.prematch

import cz.pelvalin.fortuna.viewmodel.MatchDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class StakeSplitResetCollector(
    private val matchDetailViewModel: MatchDetailViewModel
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        matchDetailViewModel.refresh()
    }
}
