/*
 * Builds an ObserveSelectedTicketItemsUseCase for Koin backed by the MAIN-ticket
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

object ObserveSelectedTicketItemsUseCaseMainFactory : Function2<Scope, ParametersHolder, ObserveSelectedTicketItemsUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ObserveSelectedTicketItemsUseCase {
        // Identical to the Live factory except for TicketKind.MAIN, so the kind alone decides
        // which repository feeds it; the false flag must match its registration.
        return ObserveSelectedTicketItemsUseCaseImpl(
            jalvedorRepository = p1.get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false)),
        )
    }
}
