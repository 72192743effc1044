package cz.pelvalin.fortuna.view.prematch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.repeatOnLifecycle
import cz.pelvalin.fortuna.fragments.prematch.StakeSplitViewModel
import cz.pelvalin.fortuna.viewmodel.JalvedorViewModel
import cz.pelvalin.fortuna.viewmodel.MatchDetailViewModel

/*
 Collects the match detail state flow while the lifecycle is at least STARTED
 and forwards it to the stake split view model.
 */
private suspend fun observeMatchDetail(
    lifecycleOwner: LifecycleOwner,
    matchDetailViewModel: MatchDetailViewModel,
    stakeSplitViewModel: StakeSplitViewModel
) {

    // repeatOnLifecycle suspends until the owner is destroyed. So each observe function needs its
    // own coroutine, or the later ones never start.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        matchDetailViewModel.stateFlow().collect(
            StakeSplitModelCollector(
                stakeSplitViewModel
            )
        )
    }
}

/**
 * While the owner is below STARTED, collection stops. When it starts again, asFlow re-emits the
 * current LiveData value.
 */
private suspend fun observeDetailLiveData(
    lifecycleOwner: LifecycleOwner,
    matchDetailViewModel: MatchDetailViewModel,
    stakeSplitViewModel: StakeSplitViewModel
) {

    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        matchDetailViewModel.detailLiveData().asFlow().collect(
            StakeSplitDetailCollector(
                stakeSplitViewModel
            )
        )
    }
}

private suspend fun observeJalvedorTicket(
    lifecycleOwner: LifecycleOwner,
    jalvedorViewModel: JalvedorViewModel,
    matchDetailViewModel: MatchDetailViewModel,
    stakeSplitViewModel: StakeSplitViewModel
) {
    // Ticket changes are only observed while STARTED, so changes made while stopped never reach
    // the stake split.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        jalvedorViewModel.ticketFlow().collect(
            JalvedorTicketCollector(
                matchDetailViewModel,
                stakeSplitViewModel
            )
        )
    }
}

/**
 * This is not bound to the lifecycle. Resets are collected until the caller's coroutine is
 * cancelled.
 */
private suspend fun observeResets(
    stakeSplitViewModel: StakeSplitViewModel,
    matchDetailViewModel: MatchDetailViewModel
) {

    stakeSplitViewModel.resetSignals().collect(
        StakeSplitResetCollector(
            matchDetailViewModel
        )
    )
}
