/*
 * Koin wiring for the deposit feature: a Retrofit-built DepositApi feeds DepositService, which
 * feeds DepositRepository, which feeds DepositViewModel. Retrofit and ExceptionLogger are resolved
 * from the container, so another loaded module must register them.
 */
package eu.tormetor.lib.ssbt.creditslip.deposit.di

import eu.tormetor.lib.ssbt.creditslip.deposit.repository.DepositRepository
import eu.tormetor.lib.ssbt.creditslip.deposit.rest.DepositApi
import eu.tormetor.lib.ssbt.creditslip.deposit.rest.DepositService
import eu.tormetor.lib.ssbt.creditslip.deposit.viewmodel.DepositViewModel
import app.platform.DispatcherProvider
import app.platform.DispatcherProviderImpl
import melnotro.logging2.ExceptionLogger
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

val ssbtCreditslipDepositModule = module {
    // Bound to the interface type so every get<DispatcherProvider>() below resolves to this one
    // shared instance.
    single<DispatcherProvider> { DispatcherProviderImpl() }
    // The API proxy is created once, so its base URL and converters come from whichever Retrofit
    // the container holds.
    single {
        DepositService(
            get<Retrofit>().create(DepositApi::class.java),
            get<ExceptionLogger>()
        )
    }
    single {
        DepositRepository(
            appDispatchers = get<DispatcherProvider>(),
            depositService = get<DepositService>()
        )
    }
    // A new view model is created for each owner, but its dependencies stay singletons.
    viewModel {
        DepositViewModel(
            get<DispatcherProvider>(),
            get<DepositRepository>()
        )
    }
}
