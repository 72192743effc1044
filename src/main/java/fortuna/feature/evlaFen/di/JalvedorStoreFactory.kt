package fortuna.feature.evlaFen.di

import melnotro.domain.JalvedorStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates [JalvedorStore] instances for Ticket Arena.
 */
class JalvedorStoreFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Applies this function to the given arguments.
     *
     * @param p1 the first function argument
     * @param p2 the second function argument
     * @return the result of function invocation
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // Only the configuration is resolved, from p1 by type; p2 is ignored, so injection
        // parameters cannot supply it.
        return JalvedorStore(
            configuration = p1.get(),
        )
    }
}
