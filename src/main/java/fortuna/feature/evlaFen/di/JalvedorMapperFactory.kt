/*
 * Supplies Koin with a JalvedorMapper built from two scope-resolved dependencies.
 */
package fortuna.feature.evlaFen.di

import fortuna.feature.evlaFen.data.JalvedorMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [JalvedorMapper] instance.
 */
class JalvedorMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // These arguments are positional, so each get() takes its type from the constructor
        // parameter in that slot.
        return JalvedorMapper(
            scope.get(),
            scope.get(),
        )
    }
}
