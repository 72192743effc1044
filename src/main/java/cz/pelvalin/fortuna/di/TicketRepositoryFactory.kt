package cz.pelvalin.fortuna.di

import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import org.koin.core.parameter.ParametersHolder
import app.io.JalvedorEvents
import melnotro.jalvedor2.JalvedorRepository2
import org.koin.core.scope.Scope

object TicketRepositoryFactory : (Scope, ParametersHolder) -> JalvedorRepository2 {
    override fun invoke(scope: Scope, parameters: ParametersHolder): JalvedorRepository2 {
        // The qualifier built from TicketKind.MAIN and false picks which JalvedorRepository is
        // wrapped; another pair resolves a different binding.
        return JalvedorEvents(
            scope.get(JalvedorRepository::class, ticketQualifier(TicketKind.MAIN, false)),
        )
    }
}
