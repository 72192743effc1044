/*
 * Supplies Koin with a JalvedorStateMapper, resolving all ten of its formatting, localisation,
 * navigation, analytics and repository dependencies from the scope, while the parameters holder is
 * ignored.
 */
package fortuna.feature.evlaFen.di

import fortuna.feature.evlaFen.presentation.JalvedorStateMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates [JalvedorStateMapper] instances.
 */
class JalvedorStateMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Named arguments keep this list order-free, and every get() throws if its type cannot be
        // resolved.
        return JalvedorStateMapper(
            numberFormatter = scope.get(),
            configuration = scope.get(),
            currencyFormatter = scope.get(),
            localisationManager = scope.get(),
            dateFormatter = scope.get(),
            keyIndexResolver = scope.get(),
            navigationController = scope.get(),
            analyticsController = scope.get(),
            brandsRepository = scope.get(),
            inspirationMapper = scope.get(),
        )
    }
}
