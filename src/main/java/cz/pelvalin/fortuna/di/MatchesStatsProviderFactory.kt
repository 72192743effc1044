/*
 * Koin definition lambda that builds a MatchesStatsProvider from a single dependency resolved by
 * type from the scope.
 */
package cz.pelvalin.fortuna.di

import app.home.MatchesStatsProvider
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object MatchesStatsProviderFactory : Lambda<MatchesStatsProvider>(2), Function2<Scope, ParametersHolder, MatchesStatsProvider> {
    /**
     * The constructor's parameter type selects the binding; call parameters play no part.
     */
    override operator fun invoke(scope: Scope, p1: ParametersHolder): MatchesStatsProvider =
        MatchesStatsProvider(scope.get())
}
