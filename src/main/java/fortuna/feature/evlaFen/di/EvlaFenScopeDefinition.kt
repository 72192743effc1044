/*
 * Registers the bean definitions for one Koin scope. The object is itself a function from ScopeDSL
 * to Unit, so a scope block can take it directly, and invoking it runs defineBeans on the given
 * ScopeDSL. Every repository is declared scoped, so one copy lives per open scope and is shared by
 * everything resolved in it. Mappers, sources, gateways, use cases and state holders are
 * factories, built anew on each lookup. Some view models come through viewModelOf constructor
 * references and others through factories; nothing is built until a type is first requested.
 */
package fortuna.feature.evlaFen.di

import fortuna.feature.evlaFen.data.search.SearchSportsRepository
import fortuna.feature.evlaFen.data.search.SearchUsersRepository
import fortuna.feature.evlaFen.data.topBettors.EvlaFenTopBettorsRepository
import fortuna.feature.evlaFen.data.topTickets.EvlaFenTopBadTicketsRepository
import fortuna.feature.evlaFen.data.topTickets.EvlaFenTopGoodTicketsRepository
import fortuna.feature.evlaFen.presentation.FaqViewModel
import fortuna.feature.evlaFen.presentation.InspirationBetListViewModel
import fortuna.feature.evlaFen.presentation.InspirationsViewModel
import fortuna.feature.evlaFen.presentation.SettledTopBetListViewModel
import fortuna.feature.evlaFen.presentation.EvlaFenViewModel
import fortuna.feature.evlaFen.presentation.TopBettorsViewModel
import fortuna.feature.evlaFen.presentation.UserProfileViewModel
import fortuna.feature.evlaFen.presentation.InspirationFilterViewModel
import fortuna.feature.evlaFen.presentation.LeaderboardFilterViewModel
import fortuna.feature.evlaFen.presentation.EvaluatedFilterViewModel

import melnotro.filter2.ActivityCloser
import melnotro.arenaapi.EvlaFenAnalyticsCopyUseCase
import melnotro.arenaapi.EvlaFenApiClient
import melnotro.arenaplaceholder.EmptyCache
import melnotro.arenaplaceholder.EmptyHolder
import melnotro.arenadata.ActiveTopBetsListRepository
import melnotro.arenadata.ActiveTopBetsSegmentationRepository
import melnotro.arenadata.CalendarDataSource
import melnotro.arenadata.CalendarFactory
import melnotro.arenadata.EventFactory
import melnotro.arenadata.EventFacade
import melnotro.arenadata.GameFactory
import melnotro.arenadata.GameFacade
import melnotro.arenadata.FeatureHelper
import melnotro.arenaprofile.ActiveUserProfileBetsListRepository
import melnotro.arenaprofile.SettledUserProfileBetsListRepository
import melnotro.arenadomain.BetPlacementGateway
import melnotro.arenadomain.BetRulesGateway
import melnotro.arenadomain.JalvedorPresenter
import melnotro.arenadomain.JalvedorProvider
import melnotro.arenadomain.BettorsCache
import melnotro.arenadomain.BettorsFetcher
import melnotro.arenadomain.BettorsMapper
import melnotro.arenadomain.BettorsPager
import melnotro.arenadomain.BettorsPagingSource
import melnotro.arenadomain.InspirationBetsListRepository
import melnotro.arenadomain.InspirationBetsSegmentationRepository
import melnotro.arenadomain.OddsCalculator
import melnotro.arenadomain.OddsMapper
import melnotro.arenadomain.PayoutMapper
import melnotro.arenadomain.RankingStore
import melnotro.arenadomain.RankingUseCase
import melnotro.arenadomain.RankingViewModel
import melnotro.arenadomain.SearchFilterState
import melnotro.arenadomain.SearchStateHolder
import melnotro.arenadomain.SearchViewState
import melnotro.arenadomain.SelectionMapper
import melnotro.arenadomain.SettledTopBetsListRepository
import melnotro.arenadomain.SettledTopBetsSegmentationRepository
import melnotro.arenadomain.SettlementGateway
import melnotro.arenadomain.StakeMapper
import melnotro.arenadomain.TicketMapper
import melnotro.arenadomain.TopBettorsMapper
import melnotro.arenadomain.TopBettorsSource
import melnotro.arenadomain.WalletSource
import melnotro.arenabettors.RankingFilterUseCase
import melnotro.arenabettors.TopBettorsDataSource
import melnotro.arenabettors.TopBettorsSegmentationRepository
import melnotro.arenabettors.TopBettorsState
import melnotro.arenabettors.TopBettorsUseCase
import melnotro.arenabettors.TopTicketsFactory
import app.evlafen.ActiveUserProfileViewModel
import app.evlafen.SettledUserProfileViewModel
import app.evlafen.TopBadTicketsViewModel
import melnotro.arenaviewmodel.TopGoodTicketsViewModel

import kotlin.jvm.internal.Lambda

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.ScopeDSL

/**
 * Koin definitions registered inside the ticket arena scope: scoped repositories,
 * factories and view models.
 */
internal class EvlaFenScopeDefinition : Lambda<Unit>(1), (ScopeDSL) -> Unit {

    /**
     * Hands the receiver straight to the extension so the definitions can be written with ScopeDSL
     * as receiver; the Unit from defineBeans is what this returns.
     */
    override fun invoke(p1: ScopeDSL) = p1.defineBeans()

    /**
     * Each call passes a null qualifier, so every definition is keyed by its type alone, and a
     * second unqualified definition of one of these types in the same scope would collide with it.
     * Registration order here does not decide build order, since Koin resolves dependencies only
     * when a type is requested.
     */
    fun ScopeDSL.defineBeans() {
        // Scoped means one instance per open scope, reused by every consumer resolved from that
        // scope and released when the scope closes, so all consumers in the scope see the same
        // repository state.
        scoped<ActiveTopBetsListRepository>(null, CreateActiveTopBetsListRepository)
        scoped<ActiveTopBetsSegmentationRepository>(null, CreateActiveTopBetsSegmentationRepository)
        // Factory means a fresh object on every resolution, so nothing stored in one instance is
        // seen by another consumer.
        factory<CalendarDataSource>(null, CreateCalendarDataSource)
        factory<GameFacade>(null, CreateGameFacade)
        factory<EventFacade>(null, CreateEventFacade)
        factory<EventFactory>(null, CreateEventFactory)
        factory<CalendarFactory>(null, CreateCalendarFactory)
        factory<TopTicketsFactory>(null, CreateTopTicketsFactory)
        factory<GameFactory>(null, CreateGameFactory)
        factory<FeatureHelper>(null, CreateFeatureHelper)
        scoped<SettledTopBetsListRepository>(null, CreateSettledTopBetsListRepository)
        scoped<SettledTopBetsSegmentationRepository>(null, CreateSettledTopBetsSegmentationRepository)
        scoped<InspirationBetsListRepository>(null, CreateInspirationBetsListRepository)
        scoped<EvlaFenTopBettorsRepository>(null, CreateTopBettorsRepository)
        scoped<EvlaFenTopGoodTicketsRepository>(null, CreateTopGoodTicketsRepository)
        scoped<EvlaFenTopBadTicketsRepository>(null, CreateTopBadTicketsRepository)
        scoped<ActiveUserProfileBetsListRepository>(null, CreateActiveUserProfileBetsListRepository)
        scoped<SettledUserProfileBetsListRepository>(null, CreateSettledUserProfileBetsListRepository)
        scoped<InspirationBetsSegmentationRepository>(null, CreateInspirationBetsSegmentationRepository)
        scoped<TopBettorsSegmentationRepository>(null, CreateTopBettorsSegmentationRepository)
        scoped<SearchSportsRepository>(null, CreateSearchSportsRepository)
        scoped<SearchUsersRepository>(null, CreateSearchUsersRepository)
        // The search state types are factories, so each consumer gets its own filter and view
        // state, while the two search repositories above are shared across the whole scope.
        factory<SearchFilterState>(null, CreateSearchFilterState)
        factory<SearchViewState>(null, CreateSearchViewState)
        factory<SearchStateHolder>(null, CreateSearchStateHolder)
        factory<TopBettorsUseCase>(null, CreateTopBettorsUseCase)
        factory<TopBettorsState>(null, CreateTopBettorsState)
        factory<TopBettorsMapper>(null, CreateTopBettorsMapper)
        factory<TopBettorsSource>(null, CreateTopBettorsSource)
        // The pager and paging source are factories, so each request builds a new pair and a
        // paging source obtained here is never handed out twice.
        factory<BettorsPagingSource>(null, CreateBettorsPagingSource)
        factory<BettorsPager>(null, CreateBettorsPager)
        factory<RankingUseCase>(null, CreateRankingUseCase)
        factory<RankingFilterUseCase>(null, CreateRankingFilterUseCase)
        factory<RankingViewModel>(null, CreateRankingViewModel)
        factory<RankingStore>(null, CreateRankingStore)
        factory<TopBettorsDataSource>(null, CreateTopBettorsDataSource)
        factory<BettorsMapper>(null, CreateBettorsMapper)
        factory<BettorsFetcher>(null, CreateBettorsFetcher)
        factory<BettorsCache>(null, CreateBettorsCache)
        factory<SettlementGateway>(null, CreateSettlementGateway)
        factory<BetPlacementGateway>(null, CreateBetPlacementGateway)
        factory<WalletSource>(null, CreateWalletSource)
        factory<OddsMapper>(null, CreateOddsMapper)
        factory<TicketMapper>(null, CreateTicketMapper)
        factory<BetRulesGateway>(null, CreateBetRulesGateway)
        factory<OddsCalculator>(null, CreateOddsCalculator)
        factory<StakeMapper>(null, CreateStakeMapper)
        factory<SelectionMapper>(null, CreateSelectionMapper)
        factory<PayoutMapper>(null, CreatePayoutMapper)
        factory<JalvedorProvider>(null, CreateJalvedorProvider)
        factory<JalvedorPresenter>(null, CreateJalvedorPresenter)
        factory<EmptyHolder>(null, CreateEmptyHolder)
        factory<EmptyCache>(null, CreateEmptyCache)
        factory<EvlaFenApiClient>(null, CreateEvlaFenApiClient)
        // The use case is bound to the definition object CreateArenaCoordinator, whose name
        // differs from the type, so that object is where to look when changing how this type is
        // built.
        factory<EvlaFenAnalyticsCopyUseCase>(null, CreateArenaCoordinator)
        // These two list view models, and the four further down registered with factory, are plain
        // factories: each get returns a new instance that no ViewModelStore keeps. The viewModelOf
        // entries go through Koin's view model support and are retained by their owner instead.
        factory<SettledTopBetListViewModel>(null, CreateSettledTopBetListViewModel)
        factory<InspirationBetListViewModel>(null, CreateInspirationBetListViewModel)
        // viewModelOf builds the instance from the constructor reference, resolving each
        // constructor parameter through this scope, so every parameter type must be defined here
        // or be resolvable from the root.
        viewModelOf(::EvlaFenViewModel)
        viewModelOf(::TopBettorsViewModel)
        viewModelOf(::TopGoodTicketsViewModel)
        viewModelOf(::TopBadTicketsViewModel)
        viewModelOf(::FaqViewModel)
        factory<InspirationsViewModel>(null, CreateInspirationsViewModel)
        // Type and definition names differ here: InspirationFilterViewModel comes from
        // CreateSearchViewModel, LeaderboardFilterViewModel from CreateSearchFilterViewModel and
        // EvaluatedFilterViewModel from CreateJalvedorSearchViewModel.
        factory<InspirationFilterViewModel>(null, CreateSearchViewModel)
        factory<LeaderboardFilterViewModel>(null, CreateSearchFilterViewModel)
        factory<EvaluatedFilterViewModel>(null, CreateJalvedorSearchViewModel)
        // Both profile list view models are constructor-built like UserProfileViewModel, so each
        // takes its own constructor parameters from this scope, including the scoped profile bet
        // list repositories if they ask for them.
        viewModelOf(::SettledUserProfileViewModel)
        viewModelOf(::ActiveUserProfileViewModel)
        viewModelOf(::UserProfileViewModel)
        // ActivityCloser is the last definition and is a factory too, so each request builds a new
        // one.
        factory<ActivityCloser>(null, CreateActivityCloser)
    }

    companion object {
        /**
         * One shared definition object; passing it to several scope declarations registers the
         * same set in each, and it holds no fields, so nothing carries over between uses.
         */
        val instance = EvlaFenScopeDefinition()
    }
}
