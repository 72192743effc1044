package cz.pelvalin.fortuna.di

import fortuna.feature.notificationHub.presentation.NotificationHubViewModel
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.viewmodel.AccountOverviewViewModel
import cz.pelvalin.fortuna.viewmodel.JalvedorEnhancementDetailViewModel
import cz.pelvalin.fortuna.viewmodel.FilterLeaguesViewModel
import cz.pelvalin.fortuna.viewmodel.LiveOverviewViewModel
import app.home.LiveOverviewSource
import app.io.StatefulRepository
import melnotro.matchdetail2.MatchRefreshUseCase
import cz.pelvalin.fortuna.viewmodel.StreamViewModel
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import app.jalvedor.JalvedorEnhancementInfo
import app.viewmodel.ClientDocumentUploadViewModel
import app.viewmodel.ClientIbanViewModel
import app.viewmodel.ClientPasswordViewModel
import app.viewmodel.ContactFormViewModel
import app.viewmodel.DocumentScanViewModel
import app.viewmodel.MatchesViewModel2
import melnotro.viewmodel.EsportsViewModel
import cz.pelvalin.fortuna.viewmodel.HomepageBettingViewModel
import cz.pelvalin.fortuna.viewmodel.OddsViewModel
import app.viewmodel.PaymentDocumentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val viewModelModule = module {

    // WAITS(another version: menuModule registers fortuna.feature.menu.presentation.SettingsViewModel, 8 arguments): viewModel {
    // WAITS(another version: menuModule registers fortuna.feature.menu.presentation.SettingsViewModel, 8 arguments):     SettingsViewModel(
    // WAITS(another version: menuModule registers fortuna.feature.menu.presentation.SettingsViewModel, 8 arguments):         get(),
    // WAITS(another version: menuModule registers fortuna.feature.menu.presentation.SettingsViewModel, 8 arguments):         get()
    // WAITS(another version: menuModule registers fortuna.feature.menu.presentation.SettingsViewModel, 8 arguments):     )
    // WAITS(another version: menuModule registers fortuna.feature.menu.presentation.SettingsViewModel, 8 arguments): }

    // WAITS(nothing asks Koin for it; in no file): viewModel {
    // WAITS(nothing asks Koin for it; in no file):     TicketValidationViewModel(
    // WAITS(nothing asks Koin for it; in no file):         get(),
    // WAITS(nothing asks Koin for it; in no file):         get()
    // WAITS(nothing asks Koin for it; in no file):     )
    // WAITS(nothing asks Koin for it; in no file): }

    // WAITS(nothing asks Koin for it; in no file): viewModel { TicketInfoViewModel(get(), get()) }

    // WAITS(nothing asks Koin for it; in no file): viewModel { TicketSearchViewModel(get(), get()) }
    // WAITS(nothing asks Koin for it; in no file): viewModelOf(::MyMatchesViewModel)
    // WAITS(nothing asks Koin for it; in no file): viewModel<MyTicketsViewModel> {
    // WAITS(nothing asks Koin for it; in no file):     MyTicketsViewModel(
    // WAITS(nothing asks Koin for it; in no file):         get(),
    // WAITS(nothing asks Koin for it; in no file):         get(),
    // WAITS(nothing asks Koin for it; in no file):         get()
    // WAITS(nothing asks Koin for it; in no file):     )
    // WAITS(nothing asks Koin for it; in no file): }

    // the old design's match detail: its id, then the sport it is themed for
    viewModel(definition = MatchDetailViewModelFactory)
    viewModel(definition = KeyboardViewModelFactory)
    viewModel(definition = LiveDetailViewModelFactory)
    // The new design's live detail: one shared view model a scope (the fragments open and close it)
    scope(named("SHARED_LIVE_DETAIL_VIEWMODEL")) {
        ComposeSharedLiveDetailScopeDefinition(this)
        // the old design's live detail and its tabs take the plain shared view model
        SharedLiveDetailScopeDefinition(this)
    }
    // the old live detail's statistics tab
    viewModel(definition = StatisticsFavoritesViewModelFactory)
    factory { LiveDetailOverviewStateMapperFactory().createLiveDetailOverviewStateMapper(this, it) }
    // WAITS(nothing asks Koin for it; in no file): viewModelOf(::MatchDetailViewModel2)

    // WAITS(nothing asks Koin for it; in no file): viewModel {
    // WAITS(nothing asks Koin for it; in no file):     // The explicit type makes Koin look up BannersInteractor for bannerTagManager.
    // WAITS(nothing asks Koin for it; in no file):     val bannersInteractor: BannersInteractor = get()
    // WAITS(nothing asks Koin for it; in no file):     ReggroupViewModel(
    // WAITS(nothing asks Koin for it; in no file):         bannerTagManager = bannersInteractor,
    // WAITS(nothing asks Koin for it; in no file):         articlesManager = get(),
    // WAITS(nothing asks Koin for it; in no file):         trendingIPsManager = get(),
    // WAITS(nothing asks Koin for it; in no file):         articlesRepository = get()
    // WAITS(nothing asks Koin for it; in no file):     )
    // WAITS(nothing asks Koin for it; in no file): }
    // WAITS(nothing asks Koin for it; in no file): viewModel { ArticlesViewModel(get(), get(), get()) }
    // WAITS(nothing asks Koin for it; in no file): viewModel { ArticleDetailViewModel(get(), get(), get(), get()) }
    // The caller supplies the tab list via parametersOf.
    // WAITS(nothing asks Koin for it; in no file): viewModel { (tippingSheetTabs: List<String>) -> MyMatchesEnhancementsViewModel(tippingSheetTabs, get(), get()) }

    viewModel {
        StreamViewModel(
            get(),
            get(),
        )
    }
    // Repository order is MAIN, LIVE, then EGAMES on every site but CZ, then COMBINED when the
    // "feature_cb_full" flag is true. For example, CZ with the flag on gives MAIN, LIVE, COMBINED.
    // The caller supplies jalvedorEnhancementInfo through parametersOf.
    viewModel { (jalvedorEnhancementInfo: JalvedorEnhancementInfo) ->
        val repositories = mutableListOf(get<JalvedorRepository>(qualifier = ticketQualifier(TicketKind.MAIN, false)), get<JalvedorRepository>(qualifier = ticketQualifier(TicketKind.LIVE, false)))
        if (!LocalConfig.isSite("CZ")) {
            repositories.add(get<JalvedorRepository>(qualifier = ticketQualifier(TicketKind.EGAMES, false)))
        }
        val combinedFeatureQualifier = named("feature_cb_full")
        // The flag is read each time this view model is created, and resolving it fails if no
        // Boolean is registered under that name.
        val isCombinedBettingOn = get<Boolean>(combinedFeatureQualifier)
        if (isCombinedBettingOn) {
            repositories.add(get<JalvedorRepository>(qualifier = ticketQualifier(TicketKind.COMBINED, false)))
        }

        JalvedorEnhancementDetailViewModel(
            appDispatchers = get(),
            jalvedorEnhancement = jalvedorEnhancementInfo,
            bonusService = get(),
            ticketRepositories = repositories
        )
    }
    // The caller supplies the id via parametersOf.
    viewModel { (id: String) ->
        FilterLeaguesViewModel(
            id,
            get()
        )
    }
    viewModel { ClientIbanViewModel(get()) }
    viewModel { ContactFormViewModel(get()) }
    viewModel { NotificationHubViewModel(get()) }
    viewModel { VegasViewModelDefinition(this, it) }
    viewModel { BranchOfficeViewModelDefinition(this, it) }
    // the notification settings (also observed by the old home page)
    viewModel(definition = NotificationSettingsViewModelDefinition)
    viewModel { DocumentScanViewModel(get()) }
    // the shop-ticket check: the typed or scanned code, the scanner
    viewModel(definition = TicketCheckViewModelDefinition)
    viewModel(definition = TicketScannerViewModelDefinition)
    viewModel { RemoteConfigStateFactory.createRemoteConfigUseCase(this, it) }
    // the legacy betting history: the list and a ticket's detail
    viewModel(definition = TicketListViewModelDefinition)
    viewModel(definition = TicketDetailViewModelDefinition)
    // the home page's upcoming events widget
    viewModel(definition = TopPrematchEventsDefinition)
    // the home page's live events widget
    viewModel(definition = TopLiveEventsDefinition)
    viewModel(definition = LiveEventsOverviewDefinition)
    viewModel {
        AccountOverviewViewModel(
            get(),
            get()
        )
    }
    viewModel(definition = UserViewModelFactory)
    viewModel { SimpleTicketViewModelFactory.createSimpleTicketViewModel(this, it) }
    viewModel(definition = TicketViewModelFactory)
    // The share consent sheet of the ticket arena; nothing else registers it
    viewModel(definition = TermsAndConditionsViewModelFactory)
    // The forum: its posts' view model takes the forum's repository; its screens read the remote configuration
    viewModel(definition = NewForumViewModelDefinition)
    viewModel { RemoteConfigStateFactory.createRemoteConfigUseCase(this, it) }
    viewModel { TicketsViewModelFactory.createTicketsViewModel(this, it) }
    viewModel { TicketAcceptedViewModelFactory.createTicketAcceptedViewModel(this, it) }
    viewModel(definition = NuveiCashierViewModelDefinition)
    viewModel {
        ClientPasswordViewModel(
            get()
        )
    }
    viewModel { WebviewViewModelFactory().createWebviewViewModel(this, it) }
    viewModel { ClientDocumentUploadViewModel(get()) }
    viewModel { PaymentDocumentViewModel(get()) }
    viewModel { MatchesViewModel2(get(), get()) }
    viewModel { EsportsViewModel(get()) }
    viewModel(definition = CasinoGamesViewModelFactory)
    viewModel(definition = MarathonViewModelFactory)
    viewModel(definition = LiveOverviewViewModel2Definition)
    viewModel { HomepageBettingViewModelFactory()(this, it) as HomepageBettingViewModel }
    // the odds selection of a slip kind, for the screens whose odd buttons add to it
    viewModel<OddsViewModel>(definition = JalvedorViewModelDefinition)
    viewModel {
        val overview = get<StatefulRepository>()
        LiveOverviewViewModel(
            get(),
            get(),
            LiveOverviewSource(overview, get()),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            MatchRefreshUseCase(overview),
            get(),
        )
    }
    // WAITS(nothing asks Koin for it; in no file): viewModel {
    // WAITS(nothing asks Koin for it; in no file):     // Both LIVE lookups pass TicketKind.LIVE as a parameter. The second lookup's type comes
    // WAITS(nothing asks Koin for it; in no file):     // from the constructor parameter it fills.
    // WAITS(nothing asks Koin for it; in no file):     val liveTicketRepo: JalvedorRepository = get { parametersOf(TicketKind.LIVE) }
    // WAITS(nothing asks Koin for it; in no file):     JalvedorTabViewModel(get(), get { parametersOf(TicketKind.LIVE) }, liveTicketRepo, get())
    // WAITS(nothing asks Koin for it; in no file): }

    // WAITS(nothing asks Koin for it; in no file): viewModel { EnhancementDetailViewModel(get()) }
    // WAITS(nothing asks Koin for it; in no file): viewModel { JalvedorEnhancementsTabViewModel(get(), get()) }

    // WAITS(nothing asks Koin for it; in no file): viewModel { JalveDorViewModel(get(), get(), get(), get()) }
    // WAITS(nothing asks Koin for it; in no file): viewModel {
    // WAITS(nothing asks Koin for it; in no file):     JalveDorViewModel2(
    // WAITS(nothing asks Koin for it; in no file):         get(),
    // WAITS(nothing asks Koin for it; in no file):         get(),
    // WAITS(nothing asks Koin for it; in no file):         get(),
    // WAITS(nothing asks Koin for it; in no file):         eGaming = get(),
    // WAITS(nothing asks Koin for it; in no file):         banners = get(),
    // WAITS(nothing asks Koin for it; in no file):         get(),
    // WAITS(nothing asks Koin for it; in no file):         get(),
    // WAITS(nothing asks Koin for it; in no file):         get(),
    // WAITS(nothing asks Koin for it; in no file):         get(),
    // WAITS(nothing asks Koin for it; in no file):         get(),
    // WAITS(nothing asks Koin for it; in no file):     )
    // WAITS(nothing asks Koin for it; in no file): }
    // WAITS(nothing asks Koin for it; in no file): viewModel {
    // WAITS(nothing asks Koin for it; in no file):     InfoPopupsViewModel(
    // WAITS(nothing asks Koin for it; in no file):         get()
    // WAITS(nothing asks Koin for it; in no file):     )
    // WAITS(nothing asks Koin for it; in no file): }
    // valueOf throws IllegalArgumentException unless kind is exactly the name of a
    // BetTypeGroupKind constant.
    // WAITS(nothing asks Koin for it; in no file): viewModel { (kind: String) ->
    // WAITS(nothing asks Koin for it; in no file):     FilterBetTypesViewModel(
    // WAITS(nothing asks Koin for it; in no file):         BetTypeGroupKind.valueOf(kind),
    // WAITS(nothing asks Koin for it; in no file):         get(),
    // WAITS(nothing asks Koin for it; in no file):         get(),
    // WAITS(nothing asks Koin for it; in no file):     )
    // WAITS(nothing asks Koin for it; in no file): }

    // WAITS(nothing asks Koin for it; in no file): viewModel {
    // WAITS(nothing asks Koin for it; in no file):     MyMatchesStartViewModel(get())
    // WAITS(nothing asks Koin for it; in no file): }

    // WAITS(another version: LiveGameTimeUpdater is no ViewModel here, useCaseModule makes it): viewModelOf(::LiveGameTimeUpdater)
    // WAITS(nothing asks Koin for it; in no file): viewModelOf(::MyWidgetsLeagueSelectViewModel)
    // WAITS(nothing asks Koin for it; in no file): viewModelOf(::SearchMatchesViewModel)

    // WAITS(another version: homeModule registers fortuna.feature.home.presentation.HomeViewModel, 16 arguments): viewModel { HomeViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    // WAITS(nothing asks Koin for it; in no file): viewModel { LoginNameDropDownViewModel(get()) }
    // WAITS(nothing asks Koin for it; in no file): viewModel { LoginNumberDropDownViewModel(get()) }
    // WAITS(nothing asks Koin for it; in no file): viewModel { RegistrationNumberDropDownViewModel(get()) }

    // Parameters are positional, so callers must pass the prefix first and the number second.
    // WAITS(nothing asks Koin for it; in no file): viewModel { (prefix: String, number: String) ->
    // WAITS(nothing asks Koin for it; in no file):     ValidateNumberViewModel(
    // WAITS(nothing asks Koin for it; in no file):         prefix,
    // WAITS(nothing asks Koin for it; in no file):         number
    // WAITS(nothing asks Koin for it; in no file):     )
    // WAITS(nothing asks Koin for it; in no file): }
    // it.get() takes the caller's parameters in order, so two must be passed. The last get() comes
    // from the container.
    // WAITS(nothing asks Koin for it; in no file): viewModel { ValidateCodeViewModel(it.get(), it.get(), get()) }
    // WAITS(nothing asks Koin for it; in no file): viewModel {
    // WAITS(nothing asks Koin for it; in no file):     ValidateLoginCodeViewModel(
    // WAITS(nothing asks Koin for it; in no file):         get(), get()
    // WAITS(nothing asks Koin for it; in no file):     )
    // WAITS(nothing asks Koin for it; in no file): }

    // WAITS(nothing asks Koin for it; in no file): viewModelOf(::CreateAccountViewModel)

    // WAITS(nothing asks Koin for it; in no file): viewModel {
    // WAITS(nothing asks Koin for it; in no file):     PopularGamesViewModel(
    // WAITS(nothing asks Koin for it; in no file):         get(),
    // WAITS(nothing asks Koin for it; in no file):         get()
    // WAITS(nothing asks Koin for it; in no file):     )
    // WAITS(nothing asks Koin for it; in no file): }

    // WAITS(nothing asks Koin for it; in no file): viewModel {
    // WAITS(nothing asks Koin for it; in no file):     // getOrNull passes null when no definition matches, so the view model must accept its
    // WAITS(nothing asks Koin for it; in no file):     // absence.
    // WAITS(nothing asks Koin for it; in no file):     MyTicketsEnhancementsViewModel(getOrNull(), get())
    // WAITS(nothing asks Koin for it; in no file): }

    // As a factory, every resolution builds a new instance that is not held by a ViewModelStore.
    // WAITS(nothing asks Koin for it; in no file): factory { AddBetTotalsOfTotalsViewModel(get()) }

    // WAITS(nothing asks Koin for it; in no file): viewModel {
    // WAITS(nothing asks Koin for it; in no file):     ReferFriendViewModel(get())
    // WAITS(nothing asks Koin for it; in no file): }

}
