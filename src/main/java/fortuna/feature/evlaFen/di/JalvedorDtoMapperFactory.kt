package fortuna.feature.evlaFen.di

import fortuna.feature.evlaFen.data.JalvedorDTOMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates [JalvedorDTOMapper] instances for Ticket Arena.
 */
class JalvedorDtoMapperFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Applies this function to the given arguments.
     *
     * @param scope the first function argument
     * @param params the second function argument
     * @return the result of function invocation
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = JalvedorDTOMapper(scope.get())
}
