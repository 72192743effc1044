/*
 * Returns a new BrandFooterRepository, built with no constructor arguments, so the scope is not
 * consulted, and invoke forwards to createPlainObject.
 */
package fortuna.feature.home.di

import home.domain.BrandFooterRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PlainObjectFactory : (Scope, ParametersHolder) -> Any {
    fun createPlainObject(
        scope: Scope,
        it: ParametersHolder,
    ): Any {
        return BrandFooterRepository()
    }

    override fun invoke(scope: Scope, it: ParametersHolder): Any = createPlainObject(scope, it)
}
