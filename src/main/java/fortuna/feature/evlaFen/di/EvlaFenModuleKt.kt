package fortuna.feature.evlaFen.di

import fortuna.feature.evlaFen.data.topBets.ActiveTopBetsListRepositoryImpl
import fortuna.feature.evlaFen.data.topBets.ActiveTopBetsSegmentationRepositoryImpl
import fortuna.feature.evlaFen.data.topBets.ActiveUserProfileBetsListRepositoryImpl
import fortuna.feature.evlaFen.data.JalvedorMapper
import fortuna.feature.evlaFen.data.JalvedorDTOMapper
import app.evlafen.TopBadTicketsViewModel
import melnotro.evlafen.TopGoodTicketsViewModel
import melnotro.config.TopTicketsConfigurationUseCase
import fortuna.feature.evlaFen.presentation.TopBettorsViewModel
import melnotro.configuration.TopBettorsConfiguration
import melnotro.segmentation.SegmentationStore
import melnotro.segmentation.ObserveSegmentationUseCase as TopBettorsObserveSegmentationUseCase
import melnotro.topbettors.RequestFirstTopBettorsUseCase
import melnotro.topbettors.TopBettorsLoadSegmentation
import melnotro.topbettors.TopBettorsRequestOptionsMapper
import fortuna.feature.evlaFen.presentation.JalvedorStateMapper
import melnotro.evlafen.EvlaFenAnalyticsCopyUseCase
import melnotro.inspirations.InspirationMapper
import melnotro.inspirations.LoadInspirationBetsRequestOptionsUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.androidx.viewmodel.dsl.viewModelOf
import fortuna.feature.evlaFen.presentation.EvlaFenViewModel
import fortuna.feature.evlaFen.presentation.FaqViewModel
import fortuna.feature.evlaFen.presentation.InspirationBetListViewModel
import fortuna.feature.evlaFen.presentation.SettledTopBetListViewModel
import melnotro.topbets.ApplyFilterUseCase
import melnotro.topbets.ObserveBets
import melnotro.topbets.ObserveSegmentation
import melnotro.topbets.RequestFirstBets
import melnotro.topbets.RequestNextBets
import melnotro.topbets.SettledLoadFilterUseCase
import melnotro.topbets.SettledLoadSegmentation
import melnotro.topbets.SettledRequestOptionsMapper
import melnotro.topbets.StoreSegmentation
import melnotro.usecase.InspirationLoadFilterUseCase
import melnotro.usecase.InspirationLoadSegmentation
import melnotro.usecase.InspirationRequestOptionsMapper
import melnotro.usecase.ObserveBetsUseCase
import melnotro.usecase.ObserveSegmentationUseCase
import melnotro.usecase.RequestFirstBetsUseCase
import melnotro.usecase.RequestNextBetsUseCase
import melnotro.usecase.StoreSegmentationUseCase
import melnotro.usecase.ApplyFilterUseCase as InspirationApplyFilterUseCase
import cz.pelvalin.fortuna.di.FaqRepositoryDefinition
import melnotro.dv.LoadEvlaFenConfigurationUseCase
import fortuna.feature.evlaFen.data.topBets.InspirationBetsListRepositoryImpl
import fortuna.feature.evlaFen.data.topBets.InspirationBetsSegmentationRepositoryImpl
import fortuna.feature.evlaFen.data.topBets.SettledTopBetsListRepositoryImpl
import fortuna.feature.evlaFen.data.topBets.SettledTopBetsSegmentationRepositoryImpl
import fortuna.feature.evlaFen.data.topBets.SettledUserProfileBetsListRepositoryImpl
import fortuna.feature.evlaFen.data.topBettors.EvlaFenTopBettorsRepository
import fortuna.feature.evlaFen.data.topBettors.EvlaFenTopBettorsRepositoryImpl
import fortuna.feature.evlaFen.data.topBettors.TopBettorsSegmentationRepositoryImpl
import fortuna.feature.evlaFen.data.topTickets.EvlaFenTopBadTicketsRepository
import fortuna.feature.evlaFen.data.topTickets.EvlaFenTopBadTicketsRepositoryImpl
import fortuna.feature.evlaFen.data.topTickets.EvlaFenTopGoodTicketsRepository
import fortuna.feature.evlaFen.data.topTickets.EvlaFenTopGoodTicketsRepositoryImpl
import melnotro.activetopbets.ActiveTopBetsListRepository
import melnotro.activetopbets.ActiveTopBetsSegmentationRepository
// WAITS(nothing asks Koin for it; in no file): import melnotro.activetopbets.FeatureHelper
import melnotro.feature.PrimaryFeatureMarker
import melnotro.feature.SecondaryFeatureMarker
import melnotro.inspirations.InspirationBetsListRepository
import melnotro.topbets.InspirationBetsSegmentationRepository
import melnotro.topbets.SettledTopBetsListRepository
import melnotro.topbets.SettledTopBetsSegmentationRepository
import melnotro.topbettors.TopBettorsSegmentationRepository
import app.evlafen.ActiveUserProfileViewModel
import app.evlafen.SettledUserProfileViewModel
import app.viewmodel.EvlaFenViewModel2
import fortuna.feature.evlaFen.presentation.ActiveUserEmptyScreenMapper
import fortuna.feature.evlaFen.presentation.SettledUserEmptyScreenMapper
import fortuna.feature.evlaFen.data.search.SearchSportsRepository
import fortuna.feature.evlaFen.data.search.SearchSportsRepositoryImpl
import fortuna.feature.evlaFen.data.search.SearchUsersRepository
import fortuna.feature.evlaFen.data.search.SearchUsersRepositoryImpl
import fortuna.feature.evlaFen.presentation.EvaluatedFilterViewModel
import fortuna.feature.evlaFen.presentation.InspirationFilterViewModel
import fortuna.feature.evlaFen.presentation.LeaderboardFilterViewModel
import melnotro.filter2.ActivityCloser
import melnotro.filter2.CloseableActivity
import melnotro.ranges.JalvedorRangeUseCase
import melnotro.ranges.LegsRangeUseCase
import melnotro.topbettors.TopBettorsApplyFilterUseCase
import melnotro.topbettors.TopBettorsLoadFilterUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.Koin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 *  Koin dependencies module for the evlaFen-feature
 */
val evlaFenModule =
    module {
        // The mapper the scope's lists turn the shared tickets with (EvlaFenModule.kt, left out, holds it as factoryOf)
        factory { JalvedorMapperFactory()(this, it) as JalvedorMapper }
        // The cards' state mapper and its inspiration counts (as EvlaFenModule.kt, left out, holds them)
        factoryOf(::JalvedorStateMapper)
        single { InspirationMapper() }
        // The tipster's profile screen's brand and arena screen (EvlaFenViewModel2Factory, left out, builds it)
        viewModelOf(::EvlaFenViewModel2)

        // This qualifier and the scope id in getEvlaFenScope must stay identical, or the
        // definitions below are not found in the scope that function returns.
        scope(named("TICKET_ARENA_SCOPE")) {
            // Scoped: one instance per open scope, dropped when the scope closes and rebuilt for
            // the replacement scope.
            scoped<ActiveTopBetsSegmentationRepository> {
                ActiveTopBetsSegmentationRepositoryImpl()
            }

            // A factory, unlike the scoped entries, builds a new FeatureHelper on every get.
            // WAITS(nothing asks Koin for it; in no file): factory {
                // WAITS(nothing asks Koin for it; in no file): FeatureHelper(get())
            // WAITS(nothing asks Koin for it; in no file): }

            scoped<ActiveTopBetsListRepository> {
                ActiveTopBetsListRepositoryImpl(
                    get(named("evlaFenApi")),
                    get(),
                    get(),
                    get(),
                )
            }

            scoped<SettledTopBetsSegmentationRepository> {
                SettledTopBetsSegmentationRepositoryImpl()
            }

            scoped<SettledTopBetsListRepository> {
                SettledTopBetsListRepositoryImpl(
                    get(named("evlaFenApi")),
                    get(),
                    get(),
                    get(),
                )
            }

            scoped<InspirationBetsSegmentationRepository> {
                InspirationBetsSegmentationRepositoryImpl()
            }

            scoped<InspirationBetsListRepository> {
                InspirationBetsListRepositoryImpl(
                    get(named("evlaFenApi")),
                    get(),
                    get(),
                    get(),
                )
            }

            // The home page's inspirations widget (EvlaFenScopeDefinition, left out, holds it as a factory)
            factory { params -> InspirationsViewModelFactory.createInspirationsViewModel(this, params) }
            factoryOf(::LoadInspirationBetsRequestOptionsUseCase)
            factoryOf(::EvlaFenAnalyticsCopyUseCase)
            // The overview's tabs (EvlaFenScopeDefinition, left out, holds them as viewModelOf)
            viewModelOf(::EvlaFenViewModel)
            factoryOf(::LoadEvlaFenConfigurationUseCase)
            // The FAQ tab (EvlaFenScopeDefinition, left out, holds it as viewModelOf; its repository as FaqRepositoryDefinition)
            viewModelOf(::FaqViewModel)
            factory { FaqRepositoryDefinition()(this, it) }
            // The inspirations and settled tabs (EvlaFenScopeDefinition, left out, holds them as factories), with
            // their lists' use cases
            factoryOf(::InspirationBetListViewModel)
            factoryOf(::InspirationLoadFilterUseCase)
            factoryOf(::InspirationLoadSegmentation)
            factoryOf(::InspirationRequestOptionsMapper)
            factoryOf(::RequestFirstBetsUseCase)
            factoryOf(::RequestNextBetsUseCase)
            factoryOf(::ObserveBetsUseCase)
            factoryOf(::StoreSegmentationUseCase)
            factoryOf(::ObserveSegmentationUseCase)
            factoryOf(::InspirationApplyFilterUseCase)
            factoryOf(::SettledTopBetListViewModel)
            factoryOf(::SettledLoadFilterUseCase)
            factoryOf(::SettledLoadSegmentation)
            factoryOf(::SettledRequestOptionsMapper)
            factoryOf(::RequestFirstBets)
            factoryOf(::RequestNextBets)
            factoryOf(::ObserveBets)
            factoryOf(::StoreSegmentation)
            factoryOf(::ObserveSegmentation)
            factoryOf(::ApplyFilterUseCase)

            scoped<TopBettorsSegmentationRepository> {
                TopBettorsSegmentationRepositoryImpl()
            }

            scoped<EvlaFenTopBettorsRepository> {
                EvlaFenTopBettorsRepositoryImpl(
                    api = get(named("evlaFenApi")),
                    topBettorsConfiguration = get(),
                )
            }

            // The top bettors tab (EvlaFenScopeDefinition, left out, holds it as viewModelOf), with its use cases
            viewModelOf(::TopBettorsViewModel)
            factoryOf(::TopBettorsConfiguration)
            factoryOf(::SegmentationStore)
            factoryOf(::TopBettorsObserveSegmentationUseCase)
            factoryOf(::RequestFirstTopBettorsUseCase)
            factoryOf(::TopBettorsLoadSegmentation)
            factoryOf(::TopBettorsRequestOptionsMapper)

            scoped<EvlaFenTopGoodTicketsRepository> {
                EvlaFenTopGoodTicketsRepositoryImpl(
                    api = get(named("evlaFenApi")),
                    topTicketsConfigurationUseCase = get(),
                    jalvedorDTOMapper = get(),
                )
            }

            scoped<EvlaFenTopBadTicketsRepository> {
                EvlaFenTopBadTicketsRepositoryImpl(
                    api = get(named("evlaFenApi")),
                    topTicketsConfigurationUseCase = get(),
                    jalvedorDTOMapper = get(),
                )
            }

            // The top tickets and bad bets tabs (EvlaFenScopeDefinition, left out, holds them as viewModelOf)
            viewModelOf(::TopGoodTicketsViewModel)
            viewModelOf(::TopBadTicketsViewModel)
            factoryOf(::TopTicketsConfigurationUseCase)
            factoryOf(::JalvedorDTOMapper)

            // Bound only under the marker type, so callers must request PrimaryFeatureMarker;
            // asking for ActiveUserProfileBetsListRepositoryImpl directly fails to resolve.
            scoped<PrimaryFeatureMarker> {
                ActiveUserProfileBetsListRepositoryImpl(
                    get(named("evlaFenApi")),
                    get(),
                    get(),
                    get(),
                )
            }

            // Likewise resolvable only as SecondaryFeatureMarker, which keeps it apart from the
            // primary profile list that has the same constructor shape.
            scoped<SecondaryFeatureMarker> {
                SettledUserProfileBetsListRepositoryImpl(
                    get(named("evlaFenApi")),
                    get(),
                    get(),
                    get(),
                )
            }

            // A tipster's active and settled tickets (EvlaFenScopeDefinition, left out, holds them as viewModelOf;
            // EvlaFenModule.kt, left out, holds the empty screens' mappers)
            viewModelOf(::ActiveUserProfileViewModel)
            viewModelOf(::SettledUserProfileViewModel)
            factoryOf(::ActiveUserEmptyScreenMapper)
            factoryOf(::SettledUserEmptyScreenMapper)

            // The lists' filter screen (EvlaFenScopeDefinition, left out, holds its view models and the search
            // repositories; the screen hands its view model itself, to be closed by it)
            scoped<SearchSportsRepository> { SearchSportsRepositoryImpl(get(), get(), get()) }
            scoped<SearchUsersRepository> { SearchUsersRepositoryImpl(get(), get()) }
            factoryOf(::JalvedorRangeUseCase)
            factoryOf(::LegsRangeUseCase)
            factoryOf(::TopBettorsLoadFilterUseCase)
            factoryOf(::TopBettorsApplyFilterUseCase)
            viewModel { (activity: CloseableActivity) ->
                InspirationFilterViewModel(get(), ActivityCloser(activity), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
            }
            viewModel { (activity: CloseableActivity) ->
                EvaluatedFilterViewModel(get(), ActivityCloser(activity), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
            }
            viewModel { (activity: CloseableActivity) ->
                LeaderboardFilterViewModel(get(), ActivityCloser(activity), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
            }
        }
    }

/**
 * Returns the feature's open scope. It is created on first use, so every caller in the same
 * session shares one set of scoped repositories.
 */
fun getEvlaFenScope(koin: Koin): Scope = with(koin) {
    val scope =
        getOrCreateScope(
            "TICKET_ARENA_SCOPE",
            named("TICKET_ARENA_SCOPE"),
        )
    // a closed scope can't be reused, so it is replaced by a fresh one
    if (scope.closed) {
        // Remove the closed scope from the registry first; otherwise getOrCreateScope would find
        // the same id and hand back the closed instance again.
        deleteScope("TICKET_ARENA_SCOPE")

        getOrCreateScope(
            "TICKET_ARENA_SCOPE",
            named("TICKET_ARENA_SCOPE"),
        )
    } else {
        scope
    }
}
