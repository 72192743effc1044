/*
 * Creates a PremadeAkoLoader backed by the WidgetPremadeAkoRepository from the scope, and invoke
 * forwards to createWidgetPremadeFactory.
 */
package fortuna.feature.home.di

import fortuna.feature.home.data.WidgetPremadeAkoRepository
import home.domain.PremadeAkoLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PremadeAkoLoaderFactory : (Scope, ParametersHolder) -> Any {
    fun createWidgetPremadeFactory(
        scope: Scope,
        it: ParametersHolder,
    ): Any {
        // PremadeAkoObserverFactory resolves the same repository type, so the loader and the
        // observer both receive what this single default binding yields.
        val widgetPremadeAkoRepository = scope.get<WidgetPremadeAkoRepository>(
            null,
            null
        )
        return PremadeAkoLoader(widgetPremadeAkoRepository)
    }

    override fun invoke(scope: Scope, it: ParametersHolder): Any = createWidgetPremadeFactory(scope, it)
}
