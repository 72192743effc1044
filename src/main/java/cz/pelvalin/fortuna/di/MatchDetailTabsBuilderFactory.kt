/*
 * Koin definition lambda that builds a MatchDetailTabsBuilder from one dependency resolved by type
 * from the scope.
 */
package cz.pelvalin.fortuna.di

import org.koin.core.parameter.ParametersHolder
import melnotro.matchdetail2.MatchDetailTabsBuilder
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class MatchDetailTabsBuilderFactory : Lambda<MatchDetailTabsBuilder>(2), Function2<Scope, ParametersHolder, MatchDetailTabsBuilder> {
    /**
     * Call parameters are ignored, and resolution errors propagate to whoever requested the
     * builder.
     */
    override operator fun invoke(scope: Scope, p1: ParametersHolder) = MatchDetailTabsBuilder(scope.get())
}
