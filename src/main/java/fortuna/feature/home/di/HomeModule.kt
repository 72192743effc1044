package fortuna.feature.home.di

import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import fortuna.feature.home.data.HomeConfigurationRepositoryImpl
import fortuna.feature.home.domain.ObserveKycBannerUseCase
import fortuna.feature.home.presentation.HeroBannerStateMapper
import fortuna.feature.home.presentation.HomeViewModel
import fortuna.feature.home.presentation.MarathonStateMapper
import fortuna.feature.home.presentation.PremadeAkoViewModel
import fortuna.feature.home.presentation.TopEventListViewModel
import home.domain.CompetitionRefresher
import home.domain.CurrentMarathon
import home.domain.KycBannerFlowUseCase
import home.domain.MarathonSaver
import home.domain.RegistrationDeeplinkHandler
import home.domain.SyncRefresher
import home.domain.SyncStateObserver
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val homeModule = module {
    // factoryOf builds a new instance on every get(), so these bindings share no state between
    // consumers.
    factoryOf(::HomeConfigurationRepositoryImpl)
    factoryOf(::SyncRefresher)
    factoryOf(::SyncStateObserver)
    factoryOf(::MarathonStateMapper)
    factoryOf(::HeroBannerStateMapper)
    factoryOf(::CurrentMarathon)
    factoryOf(::MarathonSaver)
    factoryOf(::ObserveKycBannerUseCase)
    factoryOf(::KycBannerFlowUseCase)
    factoryOf(::RegistrationDeeplinkHandler)
    factoryOf(::CompetitionRefresher)

    // Every get() is resolved when the view model is created. A type not bound in any loaded
    // module fails at that point, not at startup. Koin keeps the instance for the lifetime of its
    // ViewModelStoreOwner.
    viewModel {
        HomeViewModel(
            refreshBanners = get(),
            bannerFlows = get(),
            syncRefresher = get(),
            requestTopEventUC = get(),
            observePromotedMatchesUseCase = get(),
            requestConfigUseCase = get(),
            observeConfigUseCase = get(),
            competitionRefresher = get(),
            competitionStateObserver = get(),
            footerUrlUseCase = get(),
            homeNavigationController = get(),
            provideLinkDisplayStateFlowUseCase = get(),
            footerBuilder = get(),
            brandProvider = get(),
            dispatcherProvider = get(),
            premadeAkoLoader = get(),
        )
    }

    // Both ticket-scoped arguments below target TicketKind.LIVE, one by qualifier and one by
    // parameter. Changing one without the other would point them at different tickets.
    viewModel {
        TopEventListViewModel(
            observePromotedMatchesUseCase = get(),
            localisationManager = get(),
            teamIconProvider = get(),
            oddsDataProvider = get(),
            mapper = get(),
            stringSupplier = get(),
            twoStringIntegerFunction = get(),
            ticketItemsMapper = get(),
            // Ticket-scoped dependencies are resolved for the live ticket
            observeSelectedTicketItemsUseCase =
                get(
                    qualifier = ticketQualifier(TicketKind.LIVE, false),
                ),
            ticketItemsProvider = get(parameters = { parametersOf(TicketKind.LIVE) }),
            navigationController = get(),
            liveEventRefresher = get(),
            helper = get(),
            dispatcherProvider = get(),
        )
    }

    // Unlike TopEventListViewModel, this view model binds its jalvedor repository to the main
    // ticket (TicketKind.MAIN), not the live one.
    viewModel<PremadeAkoViewModel> {
        PremadeAkoViewModel(
            homeDataSource = get(),
            premadeAkoObserver = get(),
            jalvedorRepository = get(qualifier = ticketQualifier(TicketKind.MAIN, false)),
            localisationManager = get(),
            dateFormatter = get(),
            numberFormatter = get(),
        )
    }
}
