/*
 * Declares the Koin bindings for the jalvedor history detail screen inside one named scope, plus
 * an extension that returns that scope. Nothing here is resolvable from the root scope; callers
 * need a scope such as the one createDetailScope returns. Factories build a new instance on each
 * request.
 */
@file:JvmName("BHDetailModuleKt")

package fortuna.feature.jalvedorHistory.di

import fortuna.core.jalvedorHistory.data.repository.BHDetailRepositoryImpl
import fortuna.feature.jalvedorHistory.domain.CreateBHDetailFinancialDataUseCase
import fortuna.feature.jalvedorHistory.presentation.detail.BHDetailInteractor
import fortuna.feature.jalvedorHistory.presentation.detail.BHDetailViewModel
import fortuna.feature.jalvedorHistory.presentation.detail.BottomSheetState
import melnotro.jalvedorHistory.BarcodeGenerator
import melnotro.jalvedorHistory.JalvedorHistoryHelper
import melnotro.repository.BHDetailRepository
import melnotro.retry.RetrySignal
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

val jalvedorHistoryDetailModule: Module = module {
    // The qualifier string must match the id and qualifier used in createDetailScope, or these
    // bindings cannot be found.
    scope(named("JALVEDOR_HISTORY_DETAIL_SCOPE")) {
        viewModelOf(::BHDetailViewModel)
        factory { BarcodeGenerator(get()) }
        factoryOf(::CreateBHDetailFinancialDataUseCase)
        factory { BHDetailInteractor(get(), get()) }
        factory { RetrySignal(get()) }
        factory { JalvedorHistoryHelper() }
        factory { BottomSheetState(get(), get()) }
        // Scoped, so every consumer in one scope instance shares a single repository until that
        // scope closes.
        scoped<BHDetailRepository> { BHDetailRepositoryImpl(get()) }
    }
}

/**
 * Returns the jalvedor history detail scope; a closed scope is deleted and created again.
 */
fun Koin.createDetailScope(): Scope {
    val scope = getOrCreateScope("JALVEDOR_HISTORY_DETAIL_SCOPE", named("JALVEDOR_HISTORY_DETAIL_SCOPE"))
    // Covers a scope still registered under this id but already closed, which cannot serve new
    // instances.
    if (scope.closed) {
        deleteScope("JALVEDOR_HISTORY_DETAIL_SCOPE")
        return getOrCreateScope("JALVEDOR_HISTORY_DETAIL_SCOPE", named("JALVEDOR_HISTORY_DETAIL_SCOPE"))
    }
    return scope
}
