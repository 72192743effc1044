package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.TicketDetailViewModel
import fortuna.core.jalvedor.model.jalvedor.TicketOrigin
import fortuna.core.ticket.data.ticketQualifier
import fortuna.core.ticket.data.TicketKind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory/builder for TicketDetailViewModel.
 * Invokes TicketDetailViewModel(...) using constructor dependencies resolved from Koin and the provided parameters.
 */
internal object TicketDetailViewModelDefinition : (Scope, ParametersHolder) -> TicketDetailViewModel {
    /**
     * Callers must pass ticketKind, ticketId, ticketOrigin and directLink in this order. A missing
     * or mistyped parameter fails at resolution.
     */
    override fun invoke(scope: Scope, defParams: ParametersHolder): TicketDetailViewModel {
        // ticketKind sets both the view model field and the jalvedorRepository qualifier, so the
        // two always match.
        val (ticketKind: TicketKind, ticketId: String, ticketOrigin: TicketOrigin, directLink: Boolean) = defParams
        // The jalvedor repository is looked up by ticket kind with isShared = false. Each kind
        // therefore gets a separate non-shared binding.
        return TicketDetailViewModel(
            context = scope.get(),
            ticketId = ticketId,
            kind = ticketKind,
            userRepository = scope.get(),
            remoteConfigRepository = scope.get(),
            jalvedorRepository = scope.get(ticketQualifier(ticketKind, live = false)),
            appDispatchers = scope.get(),
            configuration = scope.get(),
            translations = scope.get(),
            origin = ticketOrigin,
            shareToEvlaFenUseCase = scope.get(),
            persistentDataProvider = scope.get(),
            isCancellable = directLink,
            cancelTicketUseCase = scope.get(),
            jalvedorService = scope.get(),
            jalvedorNavigationController = scope.get(),
            shareJalvedorResultInfoCardMapper = scope.get(),
            observeKycBanner = scope.get(),
            keepKycBannerDataUpdatedUseCase = scope.get(),
            openKycBanner = scope.get(),
        )
    }
}
