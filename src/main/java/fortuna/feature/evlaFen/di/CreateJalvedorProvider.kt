package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.kv.JalvedorProvider
import melnotro.kv.PayoutMapper
import org.koin.core.scope.Scope

internal object CreateJalvedorProvider :
    (Scope, ParametersHolder) -> JalvedorProvider {
    /**
     * Returns the scope's PayoutMapper itself rather than constructing a JalvedorProvider.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): JalvedorProvider =
        scope.get<PayoutMapper>()
}
