/*
 * Creates a PremadeAkoObserver on the WidgetPremadeAkoRepository taken from the scope. It mirrors
 * PremadeAkoLoaderFactory except for the type it builds, and invoke forwards to
 * createWidgetPremadeFactoryAlt.
 */
package fortuna.feature.home.di

import fortuna.feature.home.data.WidgetPremadeAkoRepository
import home.domain.PremadeAkoObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PremadeAkoObserverFactory : (Scope, ParametersHolder) -> Any {
    fun createWidgetPremadeFactoryAlt(
        scope: Scope,
        it: ParametersHolder,
    ): Any {
        // Whether this repository is shared with the loader depends on how its binding is scoped,
        // because get returns whatever that definition produces.
        val widgetPremadeAkoRepository = scope.get<WidgetPremadeAkoRepository>(
            null,
            null
        )
        return PremadeAkoObserver(widgetPremadeAkoRepository)
    }

    override fun invoke(scope: Scope, it: ParametersHolder): Any = createWidgetPremadeFactoryAlt(scope, it)
}
