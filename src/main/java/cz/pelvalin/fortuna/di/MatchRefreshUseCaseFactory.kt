/*
 * Koin definition lambda that builds MatchRefreshUseCase on top of the StatefulRepository resolved
 * from the scope.
 */
package cz.pelvalin.fortuna.di

import app.io.StatefulRepository
import org.koin.core.parameter.ParametersHolder
import melnotro.matchdetail2.MatchRefreshUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object MatchRefreshUseCaseFactory : Lambda<MatchRefreshUseCase>(2), Function2<Scope, ParametersHolder, MatchRefreshUseCase> {
    /**
     * The explicit type argument makes Koin look up StatefulRepository rather than inferring the
     * type; the ParametersHolder is unused.
     */
    override operator fun invoke(scope: Scope, p1: ParametersHolder): MatchRefreshUseCase =
        MatchRefreshUseCase(scope.get<StatefulRepository>())
}
