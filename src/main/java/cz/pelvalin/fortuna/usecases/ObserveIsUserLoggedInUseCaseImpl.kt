/*
 * Maps the fallback user state into a stream of logged-in flags.
 */
package cz.pelvalin.fortuna.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import melnotro.state2.UserState
import melnotro.userstate.FallbackStateAccessor
import melnotro.userstate.StateSupplier
import kotlinx.coroutines.flow.map

class ObserveIsUserLoggedInUseCaseImpl(private val observeUser: FallbackStateAccessor) :
    StateSupplier {

    /**
     * Null states emit nothing rather than false, and any non-null state other than the guest
     * instance yields true.
     */
    override operator fun invoke(): Flow<Boolean> = observeUser.fallbackState().filterNotNull().map { it != UserState.Guest.INSTANCE }
}
