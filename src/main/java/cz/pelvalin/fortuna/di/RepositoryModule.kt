package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.BranchOfficeRepository
import cz.pelvalin.fortuna.repository.VegasDownloadRepository
import org.koin.android.ext.koin.androidContext
import app.account.AccountSessionStore
import app.account.SessionStore
import app.brand.BrandRepository
import app.home.ApiUrlBuilder
import app.home.EndpointResultProvider
import app.home.EndpointStoreFacade
import app.home.ObserveRepositoryUseCase
import app.home.RestApiVersionProvider
import app.io.EndpointStore
import app.io.ListProvider
import app.io.LiveOverviewProvider
import app.io.ReviewLauncher
import app.io.StatefulRepository
import cz.pelvalin.fortuna.repository.CmsRepository
import cz.pelvalin.fortuna.repository.HomepageRepository
import cz.pelvalin.fortuna.repository.MarathonRepository
import cz.pelvalin.fortuna.repository.TicketFilterRepository
import cz.pelvalin.fortuna.repository.TicketListRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.services.rest.service.CmsService
import cz.pelvalin.fortuna.services.rest.service.ConfigurationService
import cz.pelvalin.fortuna.viewmodel.EndpointViewModel
import fortuna.core.chat.presentation.ChatViewModel
import melnotro.chat.ChatController
import melnotro.home.ImageCache
import melnotro.jalvedor2.JalvedorShareService
import melnotro.network.WebViewCookieJar
import melnotro.remote.AliveService
import okhttp3.CookieJar
import fortuna.feature.evlaFen.data.consent.ConsentRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import app.io.RemoteConfigSource
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The REST API base of the chosen endpoint, e.g. "<endpoint>/native/api/<version>/".
 */
internal val apiUrl: String
    get() = GlobalContext.get().get<ApiUrlBuilder>().apiUrl ?: throw Exception("No endpoint defined")

/**
 * The repositories, services and view models built by the definitions of this package
 * (*Factory, *Definition, *Provider, *Resolver). Definitions whose classes do not compile yet are
 * listed in the README.
 */
val repositoryModule = module {
    // brand of this build
    factory<BrandRepository> { DefaultLocaleProviderFactory(this, it) }

    // endpoint choice
    single<ListProvider> { DefaultListProviderDefinition()(this, it) as ListProvider }
    single<EndpointStore> { EndpointStoreImplDefinition()(this, it) as EndpointStore }
    factory { EndpointResultProviderFactory()(this, it) as EndpointResultProvider }
    factory { RestApiVersionProviderFactory()(this, it) as RestApiVersionProvider }
    factory { ApiUrlBuilderFactory()(this, it) as ApiUrlBuilder }
    factory { EndpointStoreFacadeFactory()(this, it) as EndpointStoreFacade }
    factory { ObserveRepositoryUseCaseFactory()(this, it) as ObserveRepositoryUseCase }
    viewModel { EndpointViewModelFactory()(this, it) as EndpointViewModel }

    // REST client
    factory(named("restEndpoint")) { apiUrl }
    factory { RetrofitProvider(null)(this, it) as Retrofit }
    single<CookieJar> { WebViewCookieJar(get()) }

    // start-up
    viewModel { MainViewModelDefinition(this, it) }
    factory { ConfigurationServiceProvider(null)(this, it) as ConfigurationService }
    factory { CmsServiceProvider(null)(this, it) as CmsService }
    single { MarathonRepository(get(), get()) }
    single { BranchOfficeRepository(get(), get(), get(), get(), get()) }
    single { VegasDownloadRepository(get(), get(), get(), androidContext(), get()) }
    // the old design home page's betting sections (cms/homepage), its KYC banner and rating prompt
    single<HomepageRepository> { HomepageRepositoryFactory()(this, it) }
    factory { RatingDialogControllerFactory(this, it) }
    factory<ReviewLauncher> { PlayServicesHelperFactory(this, it) }
    single { ImageCache(get()) }
    factory { CmsRepository(get(), get(), get()) }
    viewModel { CmsViewModelDefinition(this, it) }
    single { BootstrapRepositoryFactory(this, it) }
    viewModel { BootstrapDefinition(this, it) }

    // account
    single { UserRepositoryFactory(this, it) } bind melnotro.userstate.UserStateRepository::class
    // the session cookies of the REST host, kept with the shared account
    single<SessionStore> { AccountSessionStore(get(), get(named("restEndpoint")), get(named("accountType")), get(named("accountName"))) }
    viewModel { LoginViewModelFactory().createLoginViewModel(this, it) }
    // the client's pages; the slip's one-time payment asks it for the cashier's address
    single(definition = ClientRepositoryDefinition()) bind melnotro.jalvedor2.JalvedorSubmitter::class

    // connectivity
    factory { AliveServiceFactory(null)(this, it) as AliveService }
    single { ConnectivityRepositoryFactory(this, it) }
    viewModel { ConnectivityViewModelFactory(this, it) }

    // the live overview socket the home page's promoted live matches follow
    factory<LiveOverviewProvider> { LiveOverviewDelegateFactory()(this, it) }
    // the live overview of the home page's live events widget: one socket and one subscription
    single<RemoteConfigSource> { WidgetOverviewRepositoryFactory()(this, it) }
    // the live overview's socket and model, one an overview screen (its view model hands it to its changes and its
    // stop's unsubscribe): a closing screen's stop drops its own subscription, not that of the screen shown again
    factory<StatefulRepository> { OverviewRepositoryDefinition()(this, it) as StatefulRepository }
    // a live match's stream: one player session shared by the detail and the full-screen player
    single { cz.pelvalin.fortuna.repository.StreamRepository(get(), get(), get(), get()) }
    // a live match's markets and their socket subscription, shared by the detail's load, change and unsubscribe use cases
    single(definition = MatchDetailRepositoryFactory)
    // a live match's scoreboard with its socket updates (shared by its load, update and reset use cases), the
    // match topics followed for notifications, and the UFC stream's token
    single { cz.pelvalin.fortuna.repository.ScoreboardRepository(get(), get()) }
    factory(definition = TopicRepositoryFactory)
    factory(definition = LiveDataSourceFactory)

    // chat (banner and its destinations)
    single<ChatController> { ChatRepositoryDefinition()(this, it) as ChatController }
    viewModel { ChatViewModelFactory()(this, it) as ChatViewModel }

    // sharing a slip with the community (its inspiration points)
    factory<JalvedorShareService> { ShareJalvedorRepositoryDefinition()(this, it) }
    // the community's consent to share slips
    single<ConsentRepository> { ConsentRepositoryDefinition()(this, it) }

    // the legacy betting history: its filters and fetched pages (the combined list through JalvedorService when the
    // combined slip is on), and a paged list for each list screen and ticket detail of a filter key (the tickets tab's, the
    // ticket-history link's and the forum's picker's): a detail has its own, its first load sized to reach the tapped row
    single { TicketFilterRepository(get(), get(named("feature_cb_full")), get(), get()) }
    for (filterKey in listOf("ticketHistory", Navigation.EXTRA_ORIGIN_PLACED_TICKET, "ticketPicker")) {
        factory(named(filterKey)) { (limit: Int, clearFilters: Boolean, singleSelection: Boolean, key: String) ->
            TicketListRepository(limit, clearFilters, singleSelection, get(), key, get())
        }
    }
}
