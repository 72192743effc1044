/*
 * Registers the web-message wiring with Koin: the mapper, the remote source, the repositories, the
 * use cases and two view models. Koin resolves definitions lazily and by type, so their order here
 * does not matter, and each get() takes the definition registered for its parameter's type.
 * Factories build a new instance on every request, singles build one per Koin container, and view
 * models build one per owner.
 */
package fortuna.core.webmessage.di

import cz.pelvalin.fortuna.di.HomepageMessagesRepositoryDefinition
import cz.pelvalin.fortuna.di.ManagerConfigurationWrapperFactory
import cz.pelvalin.fortuna.di.SnackbarViewModelFactory
import cz.pelvalin.fortuna.di.WebMessageRepositoryDefinition
import cz.pelvalin.fortuna.di.WebMessageRepositoryImplDefinition
import cz.pelvalin.fortuna.di.WebMessageServiceFactory
import cz.pelvalin.fortuna.repository.HomepageMessagesRepository
import fortuna.core.webmessage.data.WebMessageMapper
import melnotro.remote.WebMessageSource2
import melnotro.webmessage.WebMessageRepository
import fortuna.core.webmessage.domain.ObserveHomeWebMessagesUseCase
import fortuna.core.webmessage.presentation.WebMessagesOverviewViewModel
import melnotro.webmessage.ObserveClosedWebMessagesUseCase
import melnotro.webmessage.RequestHomeWebMessagesUseCase
import melnotro.webmessage.StoreClosedWebMessagesUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

@Suppress("MaxLineLength")
val webMessageModule = module {
    factory<WebMessageMapper> { WebMessageMapper() }
    // The source, the repository behind it and the snackbars' repository; the repositories are
    // single, so the messages loaded once are the ones every screen observes.
    factory<WebMessageSource2> { WebMessageServiceFactory(null)(this, it) }
    factory { HomepageMessagesRepositoryDefinition()(this, it) as HomepageMessagesRepository }
    // The cast registers this definition under the interface type, so get() for that type resolves
    // here; a result of the wrong type fails with ClassCastException on first use.
    single { WebMessageRepositoryImplDefinition()(this, it) as WebMessageRepository }
    // This is a different type from the one above despite the same simple name, so it needs its
    // own definition.
    single { WebMessageRepositoryDefinition()(this, it) as app.io.WebMessageRepository }
    factory { ManagerConfigurationWrapperFactory(this, it) }
    viewModel { SnackbarViewModelFactory()(this, it) }
    factory<RequestHomeWebMessagesUseCase> { RequestHomeWebMessagesUseCase(webMessageRepository = get()) }
    factory<ObserveHomeWebMessagesUseCase> {
        ObserveHomeWebMessagesUseCase(
            repository = get(),
            observeClosedWebMessagesUseCase = get(),
        )
    }
    factory<ObserveClosedWebMessagesUseCase> { ObserveClosedWebMessagesUseCase(webMessageRepository = get()) }
    factory<StoreClosedWebMessagesUseCase> { StoreClosedWebMessagesUseCase(webMessageRepository = get()) }
    // string and dispatchers are resolved by type like the rest; if no loaded module defines them,
    // Koin throws when the view model is created.
    viewModel<WebMessagesOverviewViewModel> {
        WebMessagesOverviewViewModel(
            observeHomeWebMessagesUseCase = get(),
            requestHomeWebMessagesUseCase = get(),
            storeClosedWebMessages = get(),
            string = get(),
            dispatchers = get()
        )
    }
}
