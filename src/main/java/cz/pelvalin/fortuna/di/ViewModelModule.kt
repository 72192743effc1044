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
import app.viewmodel.PaymentDocumentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val viewModelModule = module {

    viewModel {
        SettingsViewModel(
            get(),
            get()
        )
    }

    viewModel {
        TicketValidationViewModel(
            get(),
            get()
        )
    }

    viewModel { TicketInfoViewModel(get(), get()) }

    viewModel { TicketSearchViewModel(get(), get()) }
    viewModelOf(::MyMatchesViewModel)
    viewModel<MyTicketsViewModel> {
        MyTicketsViewModel(
            get(),
            get(),
            get()
        )
    }

    viewModelOf(::MatchDetailViewModel)
    viewModelOf(::MatchDetailViewModel2)

    viewModel {
        // The explicit type makes Koin look up BannersInteractor for bannerTagManager.
        val bannersInteractor: BannersInteractor = get()
        ReggroupViewModel(
            bannerTagManager = bannersInteractor,
            articlesManager = get(),
            trendingIPsManager = get(),
            articlesRepository = get()
        )
    }
    viewModel { ArticlesViewModel(get(), get(), get()) }
    viewModel { ArticleDetailViewModel(get(), get(), get(), get()) }
    // The caller supplies the tab list via parametersOf.
    viewModel { (tippingSheetTabs: List<String>) -> MyMatchesEnhancementsViewModel(tippingSheetTabs, get(), get()) }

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
            dispatcherProvider = get(),
            jalvedorEnhancementInfo = jalvedorEnhancementInfo,
            bonusService = get(),
            jalvedorRepositories = repositories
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
    viewModel { DocumentScanViewModel(get()) }
    viewModel {
        AccountOverviewViewModel(
            get(),
            get()
        )
    }
    viewModel {
        ClientPasswordViewModel(
            get()
        )
    }
    viewModel { ClientDocumentUploadViewModel(get()) }
    viewModel { PaymentDocumentViewModel(get()) }
    viewModel { MatchesViewModel2(get(), get()) }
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
    viewModel {
        // Both LIVE lookups pass TicketKind.LIVE as a parameter. The second lookup's type comes
        // from the constructor parameter it fills.
        val liveTicketRepo: JalvedorRepository = get { parametersOf(TicketKind.LIVE) }
        JalvedorTabViewModel(get(), get { parametersOf(TicketKind.LIVE) }, liveTicketRepo, get())
    }

    viewModel { EnhancementDetailViewModel(get()) }
    viewModel { JalvedorEnhancementsTabViewModel(get(), get()) }

    viewModel { JalveDorViewModel(get(), get(), get(), get()) }
    viewModel {
        JalveDorViewModel2(
            get(),
            get(),
            get(),
            eGaming = get(),
            banners = get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        InfoPopupsViewModel(
            get()
        )
    }
    // valueOf throws IllegalArgumentException unless kind is exactly the name of a
    // BetTypeGroupKind constant.
    viewModel { (kind: String) ->
        FilterBetTypesViewModel(
            BetTypeGroupKind.valueOf(kind),
            get(),
            get(),
        )
    }

    viewModel {
        MyMatchesStartViewModel(get())
    }

    viewModelOf(::LiveGameTimeUpdater)
    viewModelOf(::MyWidgetsLeagueSelectViewModel)
    viewModelOf(::SearchMatchesViewModel)

    viewModel { HomeViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { LoginNameDropDownViewModel(get()) }
    viewModel { LoginNumberDropDownViewModel(get()) }
    viewModel { RegistrationNumberDropDownViewModel(get()) }

    // Parameters are positional, so callers must pass the prefix first and the number second.
    viewModel { (prefix: String, number: String) ->
        ValidateNumberViewModel(
            prefix,
            number
        )
    }
    // it.get() takes the caller's parameters in order, so two must be passed. The last get() comes
    // from the container.
    viewModel { ValidateCodeViewModel(it.get(), it.get(), get()) }
    viewModel {
        ValidateLoginCodeViewModel(
            get(), get()
        )
    }

    viewModelOf(::CreateAccountViewModel)

    viewModel {
        PopularGamesViewModel(
            get(),
            get()
        )
    }

    viewModel {
        // getOrNull passes null when no definition matches, so the view model must accept its
        // absence.
        MyTicketsEnhancementsViewModel(getOrNull(), get())
    }

    // As a factory, every resolution builds a new instance that is not held by a ViewModelStore.
    factory { AddBetTotalsOfTotalsViewModel(get()) }

    viewModel {
        ReferFriendViewModel(get())
    }

}
