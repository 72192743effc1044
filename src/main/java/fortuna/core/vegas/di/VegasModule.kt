/*
 * Registers the Koin bindings for the cross-sell feature: a config loader served as
 * VegasConfigStore, three config use cases and the cross-sell view model.
 */
package fortuna.core.vegas.di

import melnotro.vegas.VegasConfigLoader
import app.vegas.LoadConfigUseCase
import app.vegas.ObserveConfigUseCase
import app.vegas.RequestConfigUseCase
import app.vegas.VegasConfigStore
import fortuna.core.vegas.presentation.VegasCrossSellViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

val vegasModule =
    module {
        // Factory scope means every request for VegasConfigStore builds a new VegasConfigLoader
        // rather than sharing one instance.
        factoryOf(::VegasConfigLoader) bind VegasConfigStore::class

        factoryOf(::ObserveConfigUseCase)

        factoryOf(::RequestConfigUseCase)

        factoryOf(::LoadConfigUseCase)

        viewModelOf(::VegasCrossSellViewModel)
    }
