/*
 * Builds an ObserveSelectedTicketItemsUseCase for Koin backed by the LIVE-ticket
 * JalvedorRepository; the parameters holder is ignored.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.usecases.livedetail.ObserveSelectedTicketItemsUseCaseImpl
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import org.koin.core.parameter.ParametersHolder
import melnotro.ticket.ObserveSelectedTicketItemsUseCase
import org.koin.core.scope.Scope

object ObserveSelectedTicketItemsUseCaseLiveFactory : Function2<Scope, ParametersHolder, ObserveSelectedTicketItemsUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ObserveSelectedTicketItemsUseCase {
        // The qualifier must equal the one the LIVE repository was registered under; the Main
        // factory differs only in using TicketKind.MAIN.
        return ObserveSelectedTicketItemsUseCaseImpl(
            jalvedorRepository = p1.get<JalvedorRepository>(ticketQualifier(TicketKind.LIVE, false)),
        )
    }
}
