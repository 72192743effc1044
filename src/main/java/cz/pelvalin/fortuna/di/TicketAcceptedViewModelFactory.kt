package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.TicketAcceptedViewModel
import fortuna.core.ticket.data.TicketKind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object TicketAcceptedViewModelFactory {
    fun createTicketAcceptedViewModel(scope: Scope, params: ParametersHolder): TicketAcceptedViewModel {
        // Destructuring goes by position. The caller must pass the click action first and the
        // ticket kind second. Fewer parameters, or the wrong order, make resolution fail.
        val (clickAction: () -> Unit, kind: TicketKind) = params
        return TicketAcceptedViewModel(
            translations = scope.get(),
            consentSaver = scope.get(),
            actionHandler = scope.get(),
            arenaMapper = scope.get(),
            clickAction = clickAction,
            observeKycBanner = scope.get(),
            kycBannerFlow = scope.get(),
            registrationDeeplinkHandler = scope.get(),
            defaultKind = kind,
            isFeatureEnabled = scope.get(named("feature_cb_full")),
        )
    }
}
