/*
 * Returns a new EmptyHolder on each call; it resolves nothing from the scope and needs no other
 * binding.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.hv.EmptyHolder
import org.koin.core.scope.Scope

internal object CreateEmptyHolder :
    (Scope, ParametersHolder) -> EmptyHolder {
    override fun invoke(scope: Scope, it: ParametersHolder): EmptyHolder = EmptyHolder()
}
