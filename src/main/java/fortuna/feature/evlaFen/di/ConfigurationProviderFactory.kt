package fortuna.feature.evlaFen.di

import melnotro.domain.EvlaFenConfiguration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating the [EvlaFenConfiguration] instance.
 */
class ConfigurationProviderFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Applies this function to the given arguments.
     *
     * @param p1 the first function argument
     * @param p2 the second function argument
     * @return the result of function invocation
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // The single constructor argument is resolved from p1 by type; p2 is never read, and a
        // missing definition fails creation.
        return EvlaFenConfiguration(p1.get())
    }
}
