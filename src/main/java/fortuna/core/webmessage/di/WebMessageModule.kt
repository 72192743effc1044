package fortuna.core.webmessage.di

import fortuna.core.webmessage.data.WebMessageMapper
import fortuna.core.webmessage.domain.ObserveHomeWebMessagesUseCase
import fortuna.core.webmessage.presentation.WebMessagesOverviewViewModel
import melnotro.webmessage.ObserveClosedWebMessagesUseCase
import melnotro.webmessage.RequestHomeWebMessagesUseCase
import melnotro.webmessage.StoreClosedWebMessages
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Allows each factory declaration to stay on one line past the length limit.
 */
@Suppress("MaxLineLength")
val webMessageModule = module {
    factory<WebMessageMapper> { WebMessageMapper() }
    factory<RequestHomeWebMessagesUseCase> { RequestHomeWebMessagesUseCase(webMessageRepository = get()) }
    // Koin resolves get() at injection time, so depending on the closed-messages factory declared
    // below works.
    factory<ObserveHomeWebMessagesUseCase> {
        ObserveHomeWebMessagesUseCase(
            webMessageRepository = get(),
            observeClosedWebMessagesUseCase = get(),
        )
    }
    factory<ObserveClosedWebMessagesUseCase> { ObserveClosedWebMessagesUseCase(webMessageRepository = get()) }
    factory<StoreClosedWebMessages> { StoreClosedWebMessages(webMessageRepository = get()) }
    // Injection throws at runtime unless every dependency fetched by get() is defined in a loaded
    // module.
    viewModel<WebMessagesOverviewViewModel> {
        WebMessagesOverviewViewModel(
            observeHomeWebMessagesUseCase = get(),
            requestHomeWebMessagesUseCase = get(),
            storeClosedWebMessages = get(),
            localisationManager = get(),
            dispatcherProvider = get()
        )
    }
}
