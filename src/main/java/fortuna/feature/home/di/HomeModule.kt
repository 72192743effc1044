/*
 * Declares the Koin dependency graph for the home feature: repositories, use cases, state mappers
 * and view models. Nothing is built when the module is declared. Koin constructs each entry on
 * first request, and the module must be loaded before any of these types are requested. `factory`
 * entries give a new instance on every resolve, `single` entries give one shared instance, and
 * `viewModel` entries tie the instance to its ViewModelStore owner. The view models at the end
 * take their constructor arguments through `get()`, so each must match exactly one definition of
 * its type, here or in another loaded module.
 */
package fortuna.feature.home.di

import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import app.io.CarouselRepository
import app.io.FooterUrlResolver
import app.banners.BannerRepository
import app.vegas.VegasDataSource
import cz.pelvalin.fortuna.di.CarouselRepositoryDefinition
import cz.pelvalin.fortuna.di.CasinoGamesRepositoryFactory
import cz.pelvalin.fortuna.di.CompetitionsRepositoryFactory
import cz.pelvalin.fortuna.di.HeroBannerAutoscrollRepositoryFactory
import cz.pelvalin.fortuna.di.HeroBannerRepositoryFactory
import cz.pelvalin.fortuna.di.MarathonListRepositoryFactory
import cz.pelvalin.fortuna.di.MarketingBannerListRepositoryDefinition
import cz.pelvalin.fortuna.di.MatchSearchViewModelFactory
import cz.pelvalin.fortuna.di.QuickNavigationRepositoryFactory
import cz.pelvalin.fortuna.di.SearchServiceFactory
import cz.pelvalin.fortuna.repository.KeyboardRepository
import cz.pelvalin.fortuna.repository.KycBannerRepositoryImpl
import cz.pelvalin.fortuna.repository.MainSearchRepository
import fortuna.feature.home.model.HeroBanner
import home.domain.CompetitionRepository
import home.domain.DefaultProvider
import home.domain.KycBannerRepository
import home.domain.RefreshableRepository
import home.domain.SyncRepository
import fortuna.feature.home.data.HomeConfigurationRepositoryImpl
import fortuna.feature.home.data.LiveEventRepository
import fortuna.feature.home.data.LiveEventRepositoryImpl
import fortuna.feature.home.data.WidgetPremadeAkoRepository
import fortuna.feature.home.data.WidgetPremadeAkoRepositoryImpl
import fortuna.feature.home.domain.ObserveKycBannerUseCase
import fortuna.feature.home.domain.ObservePromotedMatchesUseCase
import fortuna.feature.home.domain.RequestTopEventsCarouselItemsUseCase
import fortuna.feature.home.presentation.CompetitionViewModel
import fortuna.feature.home.presentation.HeroBannerViewModel
import fortuna.feature.home.presentation.KycViewModel
import fortuna.feature.home.presentation.MarathonDetailViewModel
import fortuna.feature.home.presentation.MarathonListViewModel
import fortuna.feature.home.presentation.QuickNavigationViewModel
import fortuna.feature.home.presentation.HeroBannerStateMapper
import fortuna.feature.home.presentation.HomeViewModel
import fortuna.feature.home.presentation.MarathonStateMapper
import fortuna.feature.home.presentation.PremadeAkoViewModel
import fortuna.feature.home.presentation.TopEventListViewModel
import home.domain.BrandFooterRepository
import home.domain.CompetitionRefresher
import home.domain.CompetitionStateObserver
import home.domain.CurrentMarathon
import home.domain.FooterBuilder
import home.domain.FooterRepository
import home.domain.FooterUrlUseCase
import home.domain.ForcedFetcher
import home.domain.ListLoader
import home.domain.ListSource
import home.domain.LiveEventRefresher
import home.domain.LoaderWrapper
import home.domain.MarathonStore
import home.domain.PremadeAkoLoader
import home.domain.PremadeAkoObserver
import home.domain.KycBannerFlowUseCase
import home.domain.MarathonSaver
import home.domain.RegistrationDeeplinkHandler
import home.domain.SyncRefresher
import home.domain.SyncStateObserver
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val homeModule = module {
    // `bind` also registers this definition under `ListSource`, so a request for `ListSource`
    // yields a fresh `HomeConfigurationRepositoryImpl` each time. `factoryOf` fills every
    // constructor parameter with `get()` by its type.
    factoryOf(::HomeConfigurationRepositoryImpl) bind ListSource::class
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
    // The repositories of the home page's widgets and of the search; single, so every widget and
    // screen sees the same loaded content.
    single<RefreshableRepository<List<HeroBanner>?>> { HeroBannerRepositoryFactory()(this, it) }
    // Unlike the single hero banner repository above, this `factory` builds a new
    // `DefaultProvider` on each request. `it` is the parameters holder given to `get` or `inject`,
    // and it is forwarded unchanged.
    factory<DefaultProvider> { HeroBannerAutoscrollRepositoryFactory()(this, it) }
    single<CompetitionRepository> { CompetitionsRepositoryFactory(this, it) }
    single<SyncRepository> { MarathonListRepositoryFactory()(this, it) }
    single<VegasDataSource> { CasinoGamesRepositoryFactory(this, it) }
    // The cast sets the registered type to `CarouselRepository`, so callers must ask for that
    // type. As a `factory`, each requester gets its own instance.
    factory { CarouselRepositoryDefinition()(this, it) as CarouselRepository }
    // Here the same cast pattern is combined with `single`, so every requester of
    // `BannerRepository` shares one instance and whatever it has loaded.
    single { MarketingBannerListRepositoryDefinition()(this, it) as BannerRepository }
    factory { QuickNavigationRepositoryFactory(this, it) }
    singleOf(::KycBannerRepositoryImpl) bind KycBannerRepository::class
    // This is a `factory`, so each resolve builds a new search service. The `null` argument is
    // passed as written.
    factory { SearchServiceFactory(null)(this, it) }
    // Each of the three arguments is resolved by the declared type of its parameter. One
    // repository is then shared by every requester.
    single { MainSearchRepository(get(), get(), get()) }
    factory { KeyboardRepository(get()) }
    // Koin builds this through the factory and keeps the result in the owner's ViewModelStore. As
    // a result there is one instance per owner, and it outlives configuration changes.
    viewModel { MatchSearchViewModelFactory(this, it) }
    // The rest of what the home page's view models take; the marathon store and the repositories
    // are single, so every screen sees the same marathon and the same loaded lists.
    singleOf(::MarathonStore)
    factoryOf(::BrandFooterRepository) bind FooterRepository::class
    // The explicit type argument registers the imported `app.io` resolver under the `home.domain`
    // interface. The full name is needed because both have the same simple name.
    factory<home.domain.FooterUrlResolver> { FooterUrlResolver(get()) }
    singleOf(::LiveEventRepositoryImpl) bind LiveEventRepository::class
    singleOf(::WidgetPremadeAkoRepositoryImpl) bind WidgetPremadeAkoRepository::class
    factoryOf(::CompetitionStateObserver)
    factoryOf(::FooterBuilder)
    // As a `single`, this one instance is shared by every view model that takes it, so any state
    // it holds is shared too.
    singleOf(::RequestTopEventsCarouselItemsUseCase)
    factoryOf(::ListLoader)
    factoryOf(::LoaderWrapper)
    factoryOf(::FooterUrlUseCase)
    factoryOf(::PremadeAkoLoader)
    factoryOf(::PremadeAkoObserver)
    factoryOf(::ForcedFetcher)
    // This is shared across requesters in the same way as the top-events use case.
    singleOf(::ObservePromotedMatchesUseCase)
    factoryOf(::LiveEventRefresher)
    viewModelOf(::CompetitionViewModel)
    viewModelOf(::MarathonDetailViewModel)
    viewModelOf(::MarathonListViewModel)
    viewModelOf(::KycViewModel)
    viewModelOf(::HeroBannerViewModel)
    viewModelOf(::QuickNavigationViewModel)

    // The definition is written out with named arguments, so constructor parameter order does not
    // matter. Each `get()` still resolves by the parameter's type, and it fails at creation if no
    // matching definition is loaded.
    viewModel {
        HomeViewModel(
            requestMarketingBannerList = get(),
            observeMarketingBannerList = get(),
            requestMarathons = get(),
            requestTopEventsCarouselItems = get(),
            observePromotedMatchesUseCase = get(),
            requestCasinoGames = get(),
            observeCasinoGames = get(),
            requestCompetitions = get(),
            observeCompetitions = get(),
            getUrl = get(),
            navigation = get(),
            getItems = get(),
            getFooterItems = get(),
            loadBrand = get(),
            dispatchers = get(),
            requestPremadeAkos = get(),
        )
    }

    // `viewModelOf` resolves every constructor parameter by type, the same way the explicit
    // `HomeViewModel` block does.
    viewModelOf(::TopEventListViewModel)

    // This view model binds its jalvedor repository to the main ticket (TicketKind.MAIN).
    viewModel<PremadeAkoViewModel> {
        // Only `jalvedorRepository` carries a qualifier, and an unqualified `get()` does not match
        // a qualified definition. The other five arguments resolve unqualified by type.
        PremadeAkoViewModel(
            oddClickDelegate = get(),
            observePrematchAko = get(),
            jalvedorRepository = get(qualifier = ticketQualifier(TicketKind.MAIN, false)),
            strings = get(),
            dateTimeFormatter = get(),
            numberFormatter = get(),
        )
    }
}
