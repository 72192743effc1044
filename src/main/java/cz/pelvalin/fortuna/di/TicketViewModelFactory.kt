package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.KeyboardRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.viewmodel.TicketViewModel
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.config.data.Configuration
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import app.brand.BrandProvider
import org.koin.core.parameter.ParametersHolder
import app.dispatch.DispatcherProvider
import melnotro.localisation.LocalisationManager
import org.koin.core.scope.Scope

/**
 * Builds [TicketViewModel] from the Koin scope; the jalvedor repository is
 * resolved by the qualifier for the given ticket kind.
 */
object TicketViewModelFactory : (Scope, ParametersHolder) -> TicketViewModel {
    /**
     * Position 0 must be a TicketKind and position 1 a Boolean. The qualifier built from them
     * selects which JalvedorRepository definition is used, so one must be registered for every pair
     * callers pass.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = TicketViewModel(
        scope.get<JalvedorRepository>(
            ticketQualifier(params.elementAt(0, TicketKind::class), params.elementAt(1, Boolean::class)),
        ),
        scope.get<KeyboardRepository>(),
        scope.get<UserRepository>(),
        scope.get<RemoteConfigRepository>(),
        scope.get<DispatcherProvider>(),
        scope.get<Configuration>(),
        scope.get<PersistentData>(),
        scope.get<BrandProvider>(),
        scope.get<LocalisationManager>(),
    )
}
