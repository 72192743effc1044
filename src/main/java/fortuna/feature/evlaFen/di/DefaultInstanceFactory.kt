package fortuna.feature.evlaFen.di

import melnotro.domain.EvlaFenDefault
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for the default instance of Ticket Arena.
 */
class DefaultInstanceFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Applies this function to the given arguments.
     *
     * @param p1 the first function argument
     * @param p2 the second function argument
     * @return the result of function invocation
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // Needs nothing from the scope or parameters; every call constructs a new
        // EvlaFenDefault instead of reusing one.
        return EvlaFenDefault()
    }
}
