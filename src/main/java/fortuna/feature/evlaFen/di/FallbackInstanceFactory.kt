package fortuna.feature.evlaFen.di

import melnotro.domain.EvlaFenFallback
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for the fallback instance of Ticket Arena.
 */
class FallbackInstanceFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Applies this function to the given arguments.
     *
     * @param p1 the first function argument
     * @param p2 the second function argument
     * @return the result of function invocation
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // Built with no dependencies, so creating it cannot fail because a scope definition is
        // missing.
        return EvlaFenFallback()
    }
}
