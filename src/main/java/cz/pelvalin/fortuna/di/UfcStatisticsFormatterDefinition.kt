/*
 * Public Koin definition that builds a PrematchHtmlViewModel from three positional scope
 * dependencies resolved by inferred type, so constructor order matters. Parameters are unused.
 */
package cz.pelvalin.fortuna.di

import app.viewmodel.PrematchHtmlViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object UfcStatisticsFormatterDefinition : (Scope, ParametersHolder) -> PrematchHtmlViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PrematchHtmlViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
