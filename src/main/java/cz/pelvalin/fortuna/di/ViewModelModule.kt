package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.viewmodel.AccountOverviewViewModel
import cz.pelvalin.fortuna.viewmodel.JalvedorEnhancementDetailViewModel
import cz.pelvalin.fortuna.viewmodel.FilterLeaguesViewModel
import cz.pelvalin.fortuna.viewmodel.LiveOverviewViewModel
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
import cz.pelvalin.fortuna.viewmodel.HomepageBettingViewModel
import cz.pelvalin.fortuna.viewmodel.OddsViewModel
import app.viewmodel.PaymentDocumentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
// WAITS(several parts: not in the tree yet): import org.koin.androidx.viewmodel.dsl.viewModelOf
// WAITS(several parts: not in the tree yet): import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val viewModelModule = module {

    // WAITS(several parts: not in the tree yet): viewModel {
    // WAITS(several parts: not in the tree yet):     SettingsViewModel(
    // WAITS(several parts: not in the tree yet):         get(),
    // WAITS(several parts: not in the tree yet):         get()
    // WAITS(several parts: not in the tree yet):     )
    // WAITS(several parts: not in the tree yet): }

    // WAITS(several parts: not in the tree yet): viewModel {
    // WAITS(several parts: not in the tree yet):     TicketValidationViewModel(
    // WAITS(several parts: not in the tree yet):         get(),
    // WAITS(several parts: not in the tree yet):         get()
    // WAITS(several parts: not in the tree yet):     )
    // WAITS(several parts: not in the tree yet): }

    // WAITS(several parts: not in the tree yet): viewModel { TicketInfoViewModel(get(), get()) }

    // WAITS(several parts: not in the tree yet): viewModel { TicketSearchViewModel(get(), get()) }
    // WAITS(several parts: not in the tree yet): viewModelOf(::MyMatchesViewModel)
    // WAITS(several parts: not in the tree yet): viewModel<MyTicketsViewModel> {
    // WAITS(several parts: not in the tree yet):     MyTicketsViewModel(
    // WAITS(several parts: not in the tree yet):         get(),
    // WAITS(several parts: not in the tree yet):         get(),
    // WAITS(several parts: not in the tree yet):         get()
    // WAITS(several parts: not in the tree yet):     )
    // WAITS(several parts: not in the tree yet): }

    // the old design's match detail: its id, then the sport it is themed for
    viewModel(definition = MatchDetailViewModelFactory)
    viewModel(definition = KeyboardViewModelFactory)
    viewModel(definition = LiveDetailViewModelFactory)
    // The new design's live detail: one shared view model a scope (the fragments open and close it)
    scope(named("SHARED_LIVE_DETAIL_VIEWMODEL")) { ComposeSharedLiveDetailScopeDefinition(this) }
    factory { LiveDetailOverviewStateMapperFactory().createLiveDetailOverviewStateMapper(this, it) }
    // WAITS(several parts: not in the tree yet): viewModelOf(::MatchDetailViewModel2)

    // WAITS(several parts: not in the tree yet): viewModel {
    // WAITS(several parts: not in the tree yet):     // The explicit type makes Koin look up BannersInteractor for bannerTagManager.
    // WAITS(several parts: not in the tree yet):     val bannersInteractor: BannersInteractor = get()
    // WAITS(several parts: not in the tree yet):     ReggroupViewModel(
    // WAITS(several parts: not in the tree yet):         bannerTagManager = bannersInteractor,
    // WAITS(several parts: not in the tree yet):         articlesManager = get(),
    // WAITS(several parts: not in the tree yet):         trendingIPsManager = get(),
    // WAITS(several parts: not in the tree yet):         articlesRepository = get()
    // WAITS(several parts: not in the tree yet):     )
    // WAITS(several parts: not in the tree yet): }
    // WAITS(several parts: not in the tree yet): viewModel { ArticlesViewModel(get(), get(), get()) }
    // WAITS(several parts: not in the tree yet): viewModel { ArticleDetailViewModel(get(), get(), get(), get()) }
    // The caller supplies the tab list via parametersOf.
    // WAITS(several parts: not in the tree yet): viewModel { (tippingSheetTabs: List<String>) -> MyMatchesEnhancementsViewModel(tippingSheetTabs, get(), get()) }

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
    // the notification settings (also observed by the old home page)
    viewModel(definition = NotificationSettingsViewModelDefinition)
    viewModel { DocumentScanViewModel(get()) }
    // the shop-ticket check (I1): the typed or scanned code, the scanner
    viewModel(definition = TicketCheckViewModelDefinition)
    viewModel(definition = TicketScannerViewModelDefinition)
    viewModel { RemoteConfigStateFactory.createRemoteConfigUseCase(this, it) }
    // the legacy betting history (H4): the list and a ticket's detail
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
    // The share consent sheet of the ticket arena (J4); nothing else registers it
    viewModel(definition = TermsAndConditionsViewModelFactory)
    // The forum (K1): its posts' view model takes the forum's repository; its screens read the remote configuration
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
    viewModel(definition = CasinoGamesViewModelFactory)
    viewModel(definition = MarathonViewModelFactory)
    viewModel { HomepageBettingViewModelFactory()(this, it) as HomepageBettingViewModel }
    // the odds selection of a slip kind, for the screens whose odd buttons add to it
    viewModel<OddsViewModel>(definition = JalvedorViewModelDefinition)
    viewModel {
        LiveOverviewViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    // WAITS(several parts: not in the tree yet): viewModel {
    // WAITS(several parts: not in the tree yet):     // Both LIVE lookups pass TicketKind.LIVE as a parameter. The second lookup's type comes
    // WAITS(several parts: not in the tree yet):     // from the constructor parameter it fills.
    // WAITS(several parts: not in the tree yet):     val liveTicketRepo: JalvedorRepository = get { parametersOf(TicketKind.LIVE) }
    // WAITS(several parts: not in the tree yet):     JalvedorTabViewModel(get(), get { parametersOf(TicketKind.LIVE) }, liveTicketRepo, get())
    // WAITS(several parts: not in the tree yet): }

    // WAITS(several parts: not in the tree yet): viewModel { EnhancementDetailViewModel(get()) }
    // WAITS(several parts: not in the tree yet): viewModel { JalvedorEnhancementsTabViewModel(get(), get()) }

    // WAITS(several parts: not in the tree yet): viewModel { JalveDorViewModel(get(), get(), get(), get()) }
    // WAITS(several parts: not in the tree yet): viewModel {
    // WAITS(several parts: not in the tree yet):     JalveDorViewModel2(
    // WAITS(several parts: not in the tree yet):         get(),
    // WAITS(several parts: not in the tree yet):         get(),
    // WAITS(several parts: not in the tree yet):         get(),
    // WAITS(several parts: not in the tree yet):         eGaming = get(),
    // WAITS(several parts: not in the tree yet):         banners = get(),
    // WAITS(several parts: not in the tree yet):         get(),
    // WAITS(several parts: not in the tree yet):         get(),
    // WAITS(several parts: not in the tree yet):         get(),
    // WAITS(several parts: not in the tree yet):         get(),
    // WAITS(several parts: not in the tree yet):         get(),
    // WAITS(several parts: not in the tree yet):     )
    // WAITS(several parts: not in the tree yet): }
    // WAITS(several parts: not in the tree yet): viewModel {
    // WAITS(several parts: not in the tree yet):     InfoPopupsViewModel(
    // WAITS(several parts: not in the tree yet):         get()
    // WAITS(several parts: not in the tree yet):     )
    // WAITS(several parts: not in the tree yet): }
    // valueOf throws IllegalArgumentException unless kind is exactly the name of a
    // BetTypeGroupKind constant.
    // WAITS(several parts: not in the tree yet): viewModel { (kind: String) ->
    // WAITS(several parts: not in the tree yet):     FilterBetTypesViewModel(
    // WAITS(several parts: not in the tree yet):         BetTypeGroupKind.valueOf(kind),
    // WAITS(several parts: not in the tree yet):         get(),
    // WAITS(several parts: not in the tree yet):         get(),
    // WAITS(several parts: not in the tree yet):     )
    // WAITS(several parts: not in the tree yet): }

    // WAITS(several parts: not in the tree yet): viewModel {
    // WAITS(several parts: not in the tree yet):     MyMatchesStartViewModel(get())
    // WAITS(several parts: not in the tree yet): }

    // WAITS(live): viewModelOf(::LiveGameTimeUpdater)
    // WAITS(several parts: not in the tree yet): viewModelOf(::MyWidgetsLeagueSelectViewModel)
    // WAITS(several parts: not in the tree yet): viewModelOf(::SearchMatchesViewModel)

    // WAITS(several parts: not in the tree yet): viewModel { HomeViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    // WAITS(several parts: not in the tree yet): viewModel { LoginNameDropDownViewModel(get()) }
    // WAITS(several parts: not in the tree yet): viewModel { LoginNumberDropDownViewModel(get()) }
    // WAITS(several parts: not in the tree yet): viewModel { RegistrationNumberDropDownViewModel(get()) }

    // Parameters are positional, so callers must pass the prefix first and the number second.
    // WAITS(several parts: not in the tree yet): viewModel { (prefix: String, number: String) ->
    // WAITS(several parts: not in the tree yet):     ValidateNumberViewModel(
    // WAITS(several parts: not in the tree yet):         prefix,
    // WAITS(several parts: not in the tree yet):         number
    // WAITS(several parts: not in the tree yet):     )
    // WAITS(several parts: not in the tree yet): }
    // it.get() takes the caller's parameters in order, so two must be passed. The last get() comes
    // from the container.
    // WAITS(several parts: not in the tree yet): viewModel { ValidateCodeViewModel(it.get(), it.get(), get()) }
    // WAITS(several parts: not in the tree yet): viewModel {
    // WAITS(several parts: not in the tree yet):     ValidateLoginCodeViewModel(
    // WAITS(several parts: not in the tree yet):         get(), get()
    // WAITS(several parts: not in the tree yet):     )
    // WAITS(several parts: not in the tree yet): }

    // WAITS(several parts: not in the tree yet): viewModelOf(::CreateAccountViewModel)

    // WAITS(several parts: not in the tree yet): viewModel {
    // WAITS(several parts: not in the tree yet):     PopularGamesViewModel(
    // WAITS(several parts: not in the tree yet):         get(),
    // WAITS(several parts: not in the tree yet):         get()
    // WAITS(several parts: not in the tree yet):     )
    // WAITS(several parts: not in the tree yet): }

    // WAITS(several parts: not in the tree yet): viewModel {
    // WAITS(several parts: not in the tree yet):     // getOrNull passes null when no definition matches, so the view model must accept its
    // WAITS(several parts: not in the tree yet):     // absence.
    // WAITS(several parts: not in the tree yet):     MyTicketsEnhancementsViewModel(getOrNull(), get())
    // WAITS(several parts: not in the tree yet): }

    // As a factory, every resolution builds a new instance that is not held by a ViewModelStore.
    // WAITS(several parts: not in the tree yet): factory { AddBetTotalsOfTotalsViewModel(get()) }

    // WAITS(several parts: not in the tree yet): viewModel {
    // WAITS(several parts: not in the tree yet):     ReferFriendViewModel(get())
    // WAITS(several parts: not in the tree yet): }

}
