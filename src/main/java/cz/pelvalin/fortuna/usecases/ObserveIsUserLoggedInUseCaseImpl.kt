package cz.pelvalin.fortuna.usecases

import kotlinx.coroutines.flow.FlowKt
import melnotro.state2.UserState
import melnotro.userstate.FallbackStateAccessor
import melnotro.userstate.StateSupplier
import kotlinx.coroutines.flow.map

class ObserveIsUserLoggedInUseCaseImpl(private val observeUser: FallbackStateAccessor) :
    StateSupplier {

    /**
     * Every user state except Guest emits true, not only a fully logged-in one.
     */
    override operator fun invoke() = FlowKt.filterNotNull(observeUser.fallbackState).map { it != UserState.Guest }
}
