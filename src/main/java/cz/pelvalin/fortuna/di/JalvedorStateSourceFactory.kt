package cz.pelvalin.fortuna.di

import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import org.koin.core.parameter.ParametersHolder
import melnotro.matchdetail2.JalvedorStateSource
import org.koin.core.scope.Scope

object JalvedorStateSourceFactory : Function2<Scope, ParametersHolder, JalvedorStateSource> {
    /**
     * Unlike JalvedorFlowSourceFactory, this resolves the MAIN-ticket repository; changing the kind
     * changes which repository backs it.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): JalvedorStateSource =
        JalvedorStateSource(p1.get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false)))
}
