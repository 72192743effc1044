/*
 * Registers the home feature's objects in a Koin module: repositories, stores, loaders, observers,
 * mappers and use cases first, then the view models that use them. The class is a function from
 * Module to Unit, so a caller applies the shared instance to a module. Koin later builds each
 * object on demand, resolving constructor arguments from the same graph. Some view models also
 * read values that the caller must pass as definition parameters when requesting them.
 */
package fortuna.feature.home.di

import fortuna.feature.home.data.HomeConfigurationRepositoryImpl
import fortuna.feature.home.data.LiveEventRepository
import fortuna.feature.home.data.LiveEventRepositoryImpl
import fortuna.feature.home.data.WidgetPremadeAkoRepository
import fortuna.feature.home.data.WidgetPremadeAkoRepositoryImpl
import fortuna.feature.home.domain.ObserveKycBannerUseCase
import fortuna.feature.home.domain.ObservePromotedMatchesUseCase
import fortuna.feature.home.domain.RequestTopEventsCarouselItemsUseCase
import fortuna.feature.home.presentation.CompetitionViewModel
import fortuna.feature.home.presentation.HeroBannerStateMapper
import fortuna.feature.home.presentation.HeroBannerViewModel
import fortuna.feature.home.presentation.HomeViewModel
import fortuna.feature.home.presentation.KycViewModel
import fortuna.feature.home.presentation.MarathonDetailViewModel
import fortuna.feature.home.presentation.MarathonListViewModel
import fortuna.feature.home.presentation.MarathonStateMapper
import fortuna.feature.home.presentation.PremadeAkoViewModel
import fortuna.feature.home.presentation.QuickNavigationViewModel
import fortuna.feature.home.presentation.TopEventListViewModel

import home.domain.BrandFooterRepository
import home.domain.CompetitionRefresher
import home.domain.CompetitionStateObserver
import home.domain.CurrentMarathon
import home.domain.FooterBuilder
import home.domain.FooterRepository
import home.domain.FooterUrlUseCase
import home.domain.ForcedFetcher
import melnotro.home.HomeConfigurationRepository
import home.domain.KycBannerFlowUseCase
import home.domain.ListLoader
import home.domain.LiveEventRefresher
import home.domain.LoaderWrapper
import home.domain.MarathonSaver
import home.domain.MarathonStore
import home.domain.PremadeAkoLoader
import home.domain.PremadeAkoObserver
import home.domain.RegistrationDeeplinkHandler
import home.domain.SyncRefresher
import home.domain.SyncStateObserver

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind

/**
 * Implementing the function type lets this object be passed wherever a module configuration block
 * is expected, and it holds no state of its own.
 */
internal class HomeModuleLambda : (Module) -> Unit {

/**
 * Only declares definitions, so nothing is constructed here. Order does not matter, because Koin
 * resolves dependencies when an instance is first requested.
 */
override fun invoke(module: Module) {
    with(module) {
        // singleOf keeps one instance per Koin container, so every consumer of MarathonStore
        // shares the same state.
        singleOf(::MarathonStore)
        // factoryOf creates a new instance on each resolution. bind also registers it under the
        // interface type, so a request for HomeConfigurationRepository receives this
        // implementation.
        factoryOf(::HomeConfigurationRepositoryImpl) bind HomeConfigurationRepository::class
        factoryOf(::BrandFooterRepository) bind FooterRepository::class
        // These repositories are singletons, so any data they hold is shared by every consumer.
        // Switching one to a factory would give each consumer its own instance.
        singleOf(::LiveEventRepositoryImpl) bind LiveEventRepository::class
        singleOf(::WidgetPremadeAkoRepositoryImpl) bind WidgetPremadeAkoRepository::class
        factoryOf(::CurrentMarathon)
        factoryOf(::MarathonSaver)
        factoryOf(::RegistrationDeeplinkHandler)
        factoryOf(::CompetitionRefresher)
        factoryOf(::CompetitionStateObserver)
        factoryOf(::FooterBuilder)
        factoryOf(::SyncRefresher)
        singleOf(::RequestTopEventsCarouselItemsUseCase)
        factoryOf(::SyncStateObserver)
        factoryOf(::ListLoader)
        factoryOf(::MarathonStateMapper)
        factoryOf(::HeroBannerStateMapper)
        factoryOf(::LoaderWrapper)
        factoryOf(::FooterUrlUseCase)
        factoryOf(::ObserveKycBannerUseCase)
        factoryOf(::KycBannerFlowUseCase)
        factoryOf(::PremadeAkoLoader)
        factoryOf(::PremadeAkoObserver)
        factoryOf(::ForcedFetcher)
        singleOf(::ObservePromotedMatchesUseCase)
        factoryOf(::LiveEventRefresher)

        // View models that take values from the definition parameters
        viewModel {
            // Only marathonListDataMapper comes from the caller's parameters (it). Every other
            // argument is resolved from the graph, so each of those types must be registered in a
            // loaded module, or creation fails at runtime.
            HomeViewModel(
                marathonListDataMapper = it.get(),
                analyticsGateway = get(),
                marathonStateMapper = get(),
                homeMarathonsStarterSection = get(),
                favoritesFacade = get(),
                favoritesTipsFacade = get(),
                gatherOpenReports = get(),
                configNavigationManager = get(),
                sportStateCache = get(),
                sportBettingDataCache = get(),
                currentMarathon = get(),
                shouldShowConfirmationToast = get(),
                getPromoPage = get(),
                bonusNavProvider = get(),
                desktopTipNavigator = get(),
                jalvedorDeeplinkActionHandler = get(),
                initNavigator = get(),
                bannerEngine = get(),
                bannerPresenterWrapper = get(),
                dispatchers = get(),
                stateManager = get(),
                scopeContainerManager = get(),
                premadeAKORepository = get(),
            )
        }
        viewModel {
            // Both arguments come from the caller's parameters. The sportStateCache here is
            // whatever the caller passes, not the one HomeViewModel resolves from the graph.
            TopEventListViewModel(
                sportStateCache = it.get(),
                trackTopEvents = it.get(),
            )
        }
        // viewModelOf resolves every constructor argument from the graph, so these view models
        // take no caller parameters.
        viewModelOf(::CompetitionViewModel)
        viewModelOf(::MarathonDetailViewModel)
        viewModelOf(::MarathonListViewModel)
        viewModelOf(::KycViewModel)
        viewModelOf(::HeroBannerViewModel)
        viewModel {
            // The observer and loader are read from caller parameters even though factories for
            // both types are registered above. The parameter lookup does not fall back to those
            // factories.
            PremadeAkoViewModel(
                premadeAkoObserver = it.get(),
                premadeAkoLoader = it.get(),
            )
        }
        viewModelOf(::QuickNavigationViewModel)
    }
}

companion object {
    /**
     * Shared instance to apply to a module; the class has no state, so one instance serves every
     * caller.
     */
    val instance = HomeModuleLambda()
}
}
