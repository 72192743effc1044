/*
 * Splits each match detail state for the stake split model: the live match detail and its extras
 * go to updateMatchDetail first, then the live part goes to updateState.
 */
package cz.pelvalin.fortuna.view.prematch

import cz.pelvalin.fortuna.fragments.prematch.StakeSplitViewModel
import cz.pelvalin.fortuna.viewmodel.MatchDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class StakeSplitModelCollector(
    private val stakeSplitViewModel: StakeSplitViewModel,
) :
    FlowCollector<MatchDetailViewModel.MatchDetailState> {

    override suspend fun emit(value: MatchDetailViewModel.MatchDetailState) {
        val matchDetail = value.live().matchDetail()
        val extras = value.extras()
        // Null extras are passed as an empty list, so updateMatchDetail never receives null.
        stakeSplitViewModel.updateMatchDetail(matchDetail, extras ?: emptyList())

        stakeSplitViewModel.updateState(value.live())
    }
}
