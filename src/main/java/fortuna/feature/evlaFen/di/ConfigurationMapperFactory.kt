package fortuna.feature.evlaFen.di

import fortuna.feature.evlaFen.data.EvlaFenConfigurationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates [EvlaFenConfigurationMapper] instances for Ticket Arena.
 */
class ConfigurationMapperFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Applies this function to the given arguments.
     *
     * @param p1 the first function argument
     * @param p2 the second function argument
     * @return the result of function invocation
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // Takes no dependencies, so neither the scope nor the parameters are read; each call still
        // returns a fresh instance.
        return EvlaFenConfigurationMapper()
    }
}
