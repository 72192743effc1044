/*
 * Constructs a new EmptyCache on every call without looking anything up, so it depends on no other
 * definition.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.hv.EmptyCache
import org.koin.core.scope.Scope

internal object CreateEmptyCache :
    (Scope, ParametersHolder) -> EmptyCache {
    override fun invoke(scope: Scope, it: ParametersHolder): EmptyCache = EmptyCache()
}
