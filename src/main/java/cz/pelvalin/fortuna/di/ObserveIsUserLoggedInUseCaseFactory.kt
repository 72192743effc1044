/*
 * Builds the StateSupplier for Koin as an ObserveIsUserLoggedInUseCaseImpl fed by the scope's
 * FallbackStateAccessor.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.usecases.ObserveIsUserLoggedInUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import melnotro.userstate.FallbackStateAccessor
import melnotro.userstate.StateSupplier
import org.koin.core.scope.Scope

object ObserveIsUserLoggedInUseCaseFactory : Function2<Scope, ParametersHolder, StateSupplier> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): StateSupplier {
        // The declared return type is StateSupplier, so callers of this factory see only that
        // interface.
        return ObserveIsUserLoggedInUseCaseImpl(observeUser = p1.get<FallbackStateAccessor>())
    }
}
