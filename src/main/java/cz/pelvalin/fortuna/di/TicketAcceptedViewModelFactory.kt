package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.TicketAcceptedViewModel
import fortuna.core.ticket.data.TicketKind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object TicketAcceptedViewModelFactory {
    fun createTicketAcceptedViewModel(scope: Scope, params: ParametersHolder): TicketAcceptedViewModel {
        // Destructuring goes by position. The caller must pass the ticket id getter first and the
        // ticket kind second. Fewer parameters, or the wrong order, make resolution fail.
        val (getJalvedorId: () -> String, kind: TicketKind) = params
        return TicketAcceptedViewModel(
            string = scope.get(),
            saveUserConsentUseCase = scope.get(),
            shareToEvlaFenUseCase = scope.get(),
            shareJalvedorResultInfoCardMapper = scope.get(),
            getJalvedorId = getJalvedorId,
            observeKycBanner = scope.get(),
            keepKycBannerDataUpdatedUseCase = scope.get(),
            openKycBanner = scope.get(),
            ticketKind = kind,
            includeCombined = scope.get(named("feature_cb_full")),
        )
    }
}
