package fortuna.feature.jalvedor.di

import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import fortuna.feature.jalvedor.domain.CombinedJalvedorInteractor
import fortuna.feature.jalvedor.domain.OtpGetUrlUseCase
import fortuna.feature.jalvedor.presentation.JalvedorResultMapper
import fortuna.feature.jalvedor.presentation.JalvedorStateMapper
import fortuna.feature.jalvedor.presentation.JalvedorViewModel
import melnotro.betslipstate.JalvedorErrorMapper
import melnotro.jalvedor4.JalvedorContext
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.scope.Scope
import org.koin.dsl.module

private val combinedJalvedorModule: Module = module {
    factoryOf(::JalvedorStateMapper)
    factoryOf(::JalvedorErrorMapper)
    factoryOf(::JalvedorContext)
    factoryOf(::JalvedorResultMapper)
    factory {
        // Built by hand rather than with factoryOf, which could only inject an unqualified
        // JalvedorRepository.
        OtpGetUrlUseCase(get(), getCombinedJalvedorRepository())
    }

    factory { CombinedJalvedorInteractor(getCombinedJalvedorRepository()) }

    viewModelOf(::JalvedorViewModel)
}

fun getCombinedJalvedorModule(): Module = combinedJalvedorModule

/**
 * Looks up the JalvedorRepository bound to the combined-ticket qualifier; an unqualified get()
 * would not match that definition.
 */
fun Scope.getCombinedJalvedorRepository(): JalvedorRepository =
    get<JalvedorRepository>(qualifier = ticketQualifier(TicketKind.COMBINED, false))
