/*
 * Koin definition lambda that builds an OddsRefreshUseCase from one dependency resolved by type
 * from the scope.
 */
package cz.pelvalin.fortuna.di

import org.koin.core.parameter.ParametersHolder
import melnotro.matchdetail2.OddsRefreshUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object OddsRefreshUseCaseFactory : Lambda<OddsRefreshUseCase>(2), Function2<Scope, ParametersHolder, OddsRefreshUseCase> {
    /**
     * Call parameters are unused; if the dependency has no binding, Koin's exception propagates.
     */
    override operator fun invoke(scope: Scope, p1: ParametersHolder): OddsRefreshUseCase =
        OddsRefreshUseCase(scope.get())
}
