/*
 * Uses each ticket emission only as a trigger to push the current match detail into the stake
 * split model; the ticket value itself is never read.
 */
package cz.pelvalin.fortuna.view.prematch

import cz.pelvalin.fortuna.fragments.prematch.StakeSplitViewModel
import cz.pelvalin.fortuna.viewmodel.MatchDetailViewModel
import fortuna.core.jalvedor.data.TicketData
import kotlinx.coroutines.flow.FlowCollector

internal class JalvedorTicketCollector(
    private val matchDetailViewModel: MatchDetailViewModel,
    private val stakeSplitViewModel: StakeSplitViewModel
) : FlowCollector<TicketData> {

    override suspend fun emit(value: TicketData) {
        // The current value is read at the moment the ticket arrives, and a null value leaves the
        // model untouched.
        matchDetailViewModel.detailLiveData().value
            ?.also {
                stakeSplitViewModel.updateState(it)
            }
    }
}
