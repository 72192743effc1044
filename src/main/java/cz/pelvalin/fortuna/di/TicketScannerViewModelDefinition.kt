/*
 * Koin definition that creates a TicketScannerViewModel with no dependencies. Scope and parameters
 * are both unused, so each call constructs a new instance.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.TicketScannerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TicketScannerViewModelDefinition : (Scope, ParametersHolder) -> TicketScannerViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TicketScannerViewModel = TicketScannerViewModel()
}
