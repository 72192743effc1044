/*
 * Picks which odds view model and jalvedor repository to build from two injection parameters and a
 * feature flag. When the flag is on, main and live tickets get the combined repository and view
 * model. Every other case uses the legacy view model with the repository qualified by the
 * requested ticket kind.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.CombinedJalvedorViewModel
import cz.pelvalin.fortuna.viewmodel.LegacyJalvedorViewModel
import cz.pelvalin.fortuna.viewmodel.OddsViewModel
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object JalvedorViewModelDefinition : (Scope, ParametersHolder) -> OddsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OddsViewModel {
        // Parameters must arrive in this order: fragment name first, then ticket kind.
        val fragmentName: String = parameters.elementAt(0, String::class)
        val ticketKind: TicketKind = parameters.elementAt(1, TicketKind::class)
        val jalvedorRepository: JalvedorRepository
        val model: OddsViewModel

        // With the full combined jalvedor enabled, main and live tickets share the combined repository
        if (scope.get<Boolean>(named("feature_cb_full")) && ticketKind in listOf(
                TicketKind.MAIN, TicketKind.LIVE
            )
        ) {
            // For example, ticketKind LIVE with the flag on still resolves the COMBINED
            // repository, not the LIVE one.
            jalvedorRepository = scope.get(ticketQualifier(TicketKind.COMBINED, false))
            model = CombinedJalvedorViewModel(
                fragmentName, jalvedorRepository, scope.get()
            )
        } else {
            jalvedorRepository = scope.get(ticketQualifier(ticketKind, false))
            model = LegacyJalvedorViewModel(
                fragmentName,
                jalvedorRepository,
                scope.get(),
            )
        }

        return model
    }
}
