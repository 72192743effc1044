package fortuna.feature.prematch.di

import app.io.FilterManager
import app.io.FilterStore
import app.io.MatchNotificationManager
import app.viewmodel.AnalysesViewModel
import app.viewmodel.BrandState
import app.viewmodel.PrematchTitleState
import cz.pelvalin.fortuna.di.FavouriteCompetitionsViewModelFactory
import cz.pelvalin.fortuna.di.FavouriteSportsDefinition
import cz.pelvalin.fortuna.di.FavouritesDefinition
import cz.pelvalin.fortuna.di.LiveDetailStatisticsRepositoryFactory
import cz.pelvalin.fortuna.di.LiveDetailStatisticsSourceFactory
import cz.pelvalin.fortuna.di.MatchesViewModelFactory
import cz.pelvalin.fortuna.di.UfcHtmlStatisticsSourceDefinition
import cz.pelvalin.fortuna.di.UfcStatisticsFormatterDefinition
import cz.pelvalin.fortuna.di.PrematchSportsViewModelFactory
import cz.pelvalin.fortuna.repository.AnalysesRepository
import cz.pelvalin.fortuna.repository.FavouritesRepository
import cz.pelvalin.fortuna.repository.MatchesRepository
import cz.pelvalin.fortuna.repository.PrematchSportsRepositoryImpl
import cz.pelvalin.fortuna.services.rest.api.FavouritesApi
import cz.pelvalin.fortuna.services.rest.api.PrematchApi
import cz.pelvalin.fortuna.services.rest.api.StakeSplitApi
import cz.pelvalin.fortuna.services.rest.api.TrefikStatsApi
import cz.pelvalin.fortuna.services.rest.service.PrematchService
import cz.pelvalin.fortuna.services.rest.service.StakeSplitService
import cz.pelvalin.fortuna.usecases.prematch.ObserveEventStartUseCase
import cz.pelvalin.fortuna.viewmodel.BetBuilderInfoViewModel
import cz.pelvalin.fortuna.viewmodel.BetBuilderViewModel
import cz.pelvalin.fortuna.viewmodel.EventStartViewModel
import fortuna.feature.prematch.domain.usecase.GetPrematchFiltersUseCase
import fortuna.feature.prematch.domain.usecase.ObservePrematchSportsUseCase
import fortuna.feature.prematch.domain.usecase.RefreshStakeSplitDataUseCase
import fortuna.feature.prematch.domain.usecase.UpdateFavoriteSportsUseCase
import fortuna.feature.prematch.model.matches.PrematchIds
import fortuna.feature.prematch.presentation.CompetitionDetailViewModel
import fortuna.feature.prematch.presentation.PrematchLeaguesViewModel
import fortuna.feature.prematch.presentation.PrematchSportsViewModel
import melnotro.favourites.FavouritesRepositoryApi
import melnotro.filter.FilterId
import melnotro.market.ConfigUseCase
import melnotro.market.EventsPageUseCase
import melnotro.market.EventsUseCase
import melnotro.market.MarketFilter
import melnotro.market.PrematchUseCase
import melnotro.market.SaveSelectionUseCase
import melnotro.market.SettingsUseCase
import melnotro.market.StakeSelector
import melnotro.remote.FavouritesService
import melnotro.remote.TrefikStatsSource
import melnotro.repository.ConfigRepository
import melnotro.repository.PrematchSportsRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import app.io.ValueHolder
import app.io.ValueHolderImpl
import cz.pelvalin.fortuna.di.PrematchDetailViewModelFactory
import cz.pelvalin.fortuna.di.MarketsRepositoryDefinition
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import fortuna.feature.prematch.presentation.detail.PrematchOfferViewModel
import melnotro.prematch.BettingRepository
import melnotro.prematch.BettingRepositoryImpl
import melnotro.prematch.PrematchOfferAnalytics
import melnotro.prematch.PrematchOfferAnalyticsImpl
import melnotro.ru.EventAnalytics
import org.koin.core.parameter.parametersOf

val prematchModule = module {
    // The REST services of the prematch offer, on the app's Retrofit client.
    single { PrematchService(get<Retrofit>().create(PrematchApi::class.java)) }
    single { FavouritesService(get<Retrofit>().create(FavouritesApi::class.java)) }
    single { StakeSplitService(get<Retrofit>().create(StakeSplitApi::class.java)) }
    single { TrefikStatsSource(get<Retrofit>().create(TrefikStatsApi::class.java)) }

    // One sports repository: it keeps the refresh time and the database rows for every screen.
    singleOf(::PrematchSportsRepositoryImpl) {
        bind<PrematchSportsRepository>()
        bind<FilterStore>()
    }
    factoryOf(::MatchesRepository)
    single { FavouritesRepository(get()) } bind FavouritesRepositoryApi::class

    // sports and leagues lists
    factoryOf(::ConfigRepository)
    factoryOf(::ConfigUseCase)
    factoryOf(::SettingsUseCase)
    factoryOf(::EventsPageUseCase)
    factoryOf(::EventsUseCase)
    factoryOf(::PrematchUseCase)
    factoryOf(::SaveSelectionUseCase)
    factoryOf(::ObservePrematchSportsUseCase)
    factoryOf(::GetPrematchFiltersUseCase)
    factoryOf(::UpdateFavoriteSportsUseCase)
    viewModelOf(::PrematchTitleState)
    // the brand the leagues and competition screens theme themselves with
    viewModelOf(::BrandState)
    viewModel { (filterId: String?) ->
        PrematchSportsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), filterId)
    }
    // Parameters in the order the leagues screen passes them: filter, sport, sport icon, sport name.
    viewModel { (filterId: String?, sportId: String, sportIcon: Int?, sportName: String?) ->
        PrematchLeaguesViewModel(
            get(), get(), get(), get(), get(), get(),
            filterId, sportId, sportIcon, sportName,
            get(), get(), get(),
        )
    }

    // a competition's matches (new design): its ids, then the filter chosen before it opened
    viewModel { (prematchIds: PrematchIds, filterId: FilterId?) ->
        CompetitionDetailViewModel(prematchIds, filterId, get(), get(), get(), get(), get(), get(), get())
    }

    // the new design's match detail: its pages, and the offer of the match with its odds on the main slip
    viewModel { params -> PrematchDetailViewModelFactory.createPrematchDetailViewModel(this, params) }
    factory<EventAnalytics> { Analytics }
    // a match's markets repository, for its id
    factory { MarketsRepositoryDefinition()(this, it) }
    factory<BettingRepository> { (matchId: String) ->
        BettingRepositoryImpl(get { parametersOf(matchId) }, get(ticketQualifier(TicketKind.MAIN, false)), get())
    }
    factoryOf(::PrematchOfferAnalyticsImpl) bind PrematchOfferAnalytics::class
    factory { MarketFilter() }
    // the detail page shown, kept for its pages
    single<ValueHolder> { ValueHolderImpl() }
    viewModel { (matchId: String) ->
        PrematchOfferViewModel(
            get { parametersOf(matchId) }, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
        )
    }

    // analyses
    factoryOf(::AnalysesRepository)
    viewModelOf(::AnalysesViewModel)

    // stake split
    factoryOf(::StakeSelector)
    factoryOf(::RefreshStakeSplitDataUseCase)

    // bet builder: the detail's info page of a match and the builder's web page, both on the main slip
    viewModel { (matchId: String) -> BetBuilderInfoViewModel(matchId, get(ticketQualifier(TicketKind.MAIN, false)), get()) }
    factory { BetBuilderViewModel(get(), get(), get(ticketQualifier(TicketKind.MAIN, false))) }

    // notify me when a match starts
    single { MatchNotificationManager(get(), java.util.concurrent.Executors.newSingleThreadExecutor()) }
    factoryOf(::ObserveEventStartUseCase)
    viewModel { (matchId: String) -> EventStartViewModel(androidApplication(), matchId) }

    // the old design's sports and leagues lists (FilterSportsFragment, FilterLeaguesFragment)
    viewModel(definition = PrematchSportsViewModelFactory)
    viewModel(definition = FavouriteSportsDefinition)
    viewModel(definition = FavouriteCompetitionsViewModelFactory)
    // the favourites screen (FavouriteFragment)
    viewModel(definition = FavouritesDefinition)
    single { FilterManager() }
    // the old design's competition matches (CompetitionDetailFragment), with the statistics settings they keep
    viewModel(definition = MatchesViewModelFactory)
    factory(definition = LiveDetailStatisticsRepositoryFactory)
    factory(definition = LiveDetailStatisticsSourceFactory)
    // the UFC statistics: a competition's event (MatchesUfcStatisticsFragment) and a match's fight (UfcMatchStatisticsFragment)
    viewModel(definition = UfcHtmlStatisticsSourceDefinition)
    viewModel(definition = UfcStatisticsFormatterDefinition)
}
