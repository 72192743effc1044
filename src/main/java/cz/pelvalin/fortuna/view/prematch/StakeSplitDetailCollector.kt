/*
 * Pushes each live detail state into the stake split model in two steps, first through updateState
 * and then as the new value of its detailLiveData holder.
 */
package cz.pelvalin.fortuna.view.prematch

import cz.pelvalin.fortuna.fragments.prematch.StakeSplitViewModel
import cz.pelvalin.fortuna.viewmodel.MatchDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class StakeSplitDetailCollector(
    private val stakeSplitViewModel: StakeSplitViewModel,
) :
    FlowCollector<MatchDetailViewModel.MatchDetailLiveState> {

    override suspend fun emit(value: MatchDetailViewModel.MatchDetailLiveState) {
        stakeSplitViewModel.updateState(value)
        stakeSplitViewModel.detailLiveData.value = value
    }
}
