/*
 * Creates a WidgetPremadeAkoRepositoryImpl over the generated SportsbookmobileApi taken from the
 * scope and returns it as Any, with invoke forwarding to createWidgetPremadeAkoRepository.
 */
package fortuna.feature.home.di

import fortuna.core.generated.api.SportsbookmobileApi
import fortuna.feature.home.data.WidgetPremadeAkoRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class WidgetPremadeAkoRepositoryFactory : (Scope, ParametersHolder) -> Any {
    fun createWidgetPremadeAkoRepository(
        scope: Scope,
        it: ParametersHolder,
    ): Any {
        // LiveEventRepositoryFactory resolves the same API type, so both repositories draw on the
        // same default SportsbookmobileApi binding.
        val sportsbookmobileApi = scope.get<SportsbookmobileApi>(null, null)
        return WidgetPremadeAkoRepositoryImpl(sportsbookmobileApi)
    }

    override fun invoke(scope: Scope, it: ParametersHolder): Any = createWidgetPremadeAkoRepository(scope, it)
}
