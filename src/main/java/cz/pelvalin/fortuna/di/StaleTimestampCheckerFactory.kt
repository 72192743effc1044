/*
 * Builds a StaleTimestampChecker for Koin around the scope's CurrentTimeProvider; the parameters
 * holder is unused.
 */
package cz.pelvalin.fortuna.di

import org.koin.core.parameter.ParametersHolder
import melnotro.time.CurrentTimeProvider
import match.detail.StaleTimestampChecker
import org.koin.core.scope.Scope

object StaleTimestampCheckerFactory :
    Function2<Scope, ParametersHolder, StaleTimestampChecker> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): StaleTimestampChecker {
        // Its notion of the current time comes from whatever CurrentTimeProvider is registered.
        return StaleTimestampChecker(
            p1.get<CurrentTimeProvider>(),
        )
    }
}
