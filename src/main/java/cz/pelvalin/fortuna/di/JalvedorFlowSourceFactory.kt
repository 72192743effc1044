package cz.pelvalin.fortuna.di

import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import org.koin.core.parameter.ParametersHolder
import melnotro.matchdetail2.JalvedorFlowSource
import org.koin.core.scope.Scope

object JalvedorFlowSourceFactory : Function2<Scope, ParametersHolder, JalvedorFlowSource> {
    /**
     * Bound to the LIVE-ticket jalvedor repository; the false flag must match the qualifier it was
     * registered under.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): JalvedorFlowSource =
        JalvedorFlowSource(p1.get<JalvedorRepository>(ticketQualifier(TicketKind.LIVE, false)))
}
