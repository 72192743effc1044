/*
 * Registers this feature's dependencies in a Koin module so other code can resolve them by type.
 * Mappers, providers and the store get a new instance on every request, two view models are tied
 * to their Android owner's lifetime, three mappers are shared, and further definitions live under
 * a named scope.
 */
package fortuna.feature.evlaFen.di

import fortuna.feature.evlaFen.data.JalvedorDTOMapper
import fortuna.feature.evlaFen.data.JalvedorMapper
import fortuna.feature.evlaFen.data.EvlaFenConfigurationMapper
import fortuna.feature.evlaFen.presentation.ActiveUserEmptyScreenMapper
import fortuna.feature.evlaFen.presentation.JalvedorStateMapper
import fortuna.feature.evlaFen.presentation.RecreatePrematchJalvedorViewModel
import fortuna.feature.evlaFen.presentation.SettledUserEmptyScreenMapper
import melnotro.inspiration.InspirationMapper
import melnotro.evlafen.JalvedorStore
import melnotro.evlafen.ConfigurationProvider
import melnotro.evlafen.DefaultInstance
import melnotro.evlafen.FallbackInstance
import melnotro.evlafen.PlaceholderInstance
import app.evlafen.TopBetsHeaderViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val evlaFenModule = module {
    // factoryOf builds a fresh instance per lookup and fills every constructor parameter from the
    // graph.
    factoryOf(::JalvedorMapper)
    factoryOf(::JalvedorDTOMapper)
    factoryOf(::EvlaFenConfigurationMapper)
    factoryOf(::ConfigurationProvider)
    factoryOf(::DefaultInstance)
    factoryOf(::PlaceholderInstance)
    factoryOf(::FallbackInstance)
    factoryOf(::JalvedorStateMapper)
    factoryOf(::JalvedorStore)
    viewModel { TopBetsHeaderViewModel(get()) }
    viewModel {
        // The three get() calls resolve by parameter type, so each needs a matching definition.
        RecreatePrematchJalvedorViewModel(
            get(),
            get(),
            get()
        )
    }
    // single keeps one instance, reused by every injection point.
    single { SettledUserEmptyScreenMapper(get(), get()) }
    single { ActiveUserEmptyScreenMapper(get(), get()) }
    single { InspirationMapper() }
    // Definitions made by defineBeans are reachable only through a scope opened with this
    // qualifier.
    scope(named("TICKET_ARENA_SCOPE")) { this.defineBeans() }
}
