package fortuna.feature.evlaFen.di

import fortuna.feature.evlaFen.data.topBets.ActiveTopBetsListRepositoryImpl
import fortuna.feature.evlaFen.data.topBets.ActiveTopBetsSegmentationRepositoryImpl
import fortuna.feature.evlaFen.data.topBets.ActiveUserProfileBetsListRepositoryImpl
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
import melnotro.activetopbets.FeatureHelper
import melnotro.feature.PrimaryFeatureMarker
import melnotro.feature.SecondaryFeatureMarker
import melnotro.topbets.InspirationBetsListRepository
import melnotro.topbets.InspirationBetsSegmentationRepository
import melnotro.topbets.SettledTopBetsListRepository
import melnotro.topbets.SettledTopBetsSegmentationRepository
import melnotro.topbettors.TopBettorsSegmentationRepository
import org.koin.core.Koin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 *  Koin dependencies module for the evlaFen-feature
 */
val evlaFenModule =
    module {
        // This qualifier and the scope id in getEvlaFenScope must stay identical, or the
        // definitions below are not found in the scope that function returns.
        scope(named("TICKET_ARENA_SCOPE")) {
            // Scoped: one instance per open scope, dropped when the scope closes and rebuilt for
            // the replacement scope.
            scoped<ActiveTopBetsSegmentationRepository> {
                ActiveTopBetsSegmentationRepositoryImpl()
            }

            // A factory, unlike the scoped entries, builds a new FeatureHelper on every get.
            factory {
                FeatureHelper(get())
            }

            scoped<ActiveTopBetsListRepository> {
                ActiveTopBetsListRepositoryImpl(
                    api = get(named("evlaFenApi")),
                    evlaFenConfigurationMapper = get(),
                    evlaFenConfigurationProvider = get(),
                    jalvedorMapper = get(),
                )
            }

            scoped<SettledTopBetsSegmentationRepository> {
                SettledTopBetsSegmentationRepositoryImpl()
            }

            scoped<SettledTopBetsListRepository> {
                SettledTopBetsListRepositoryImpl(
                    api = get(named("evlaFenApi")),
                    evlaFenConfigurationMapper = get(),
                    evlaFenConfigurationProvider = get(),
                    jalvedorMapper = get(),
                )
            }

            scoped<InspirationBetsSegmentationRepository> {
                InspirationBetsSegmentationRepositoryImpl()
            }

            scoped<InspirationBetsListRepository> {
                InspirationBetsListRepositoryImpl(
                    api = get(named("evlaFenApi")),
                    evlaFenConfigurationMapper = get(),
                    evlaFenConfigurationProvider = get(),
                    jalvedorMapper = get(),
                )
            }

            scoped<TopBettorsSegmentationRepository> {
                TopBettorsSegmentationRepositoryImpl()
            }

            scoped<EvlaFenTopBettorsRepository> {
                EvlaFenTopBettorsRepositoryImpl(
                    api = get(named("evlaFenApi")),
                    dependency = get(),
                )
            }

            scoped<EvlaFenTopGoodTicketsRepository> {
                EvlaFenTopGoodTicketsRepositoryImpl(
                    api = get(named("evlaFenApi")),
                    dependency = get(),
                    mapper = get(),
                )
            }

            scoped<EvlaFenTopBadTicketsRepository> {
                EvlaFenTopBadTicketsRepositoryImpl(
                    api = get(named("evlaFenApi")),
                    dependency = get(),
                    mapper = get(),
                )
            }

            // Bound only under the marker type, so callers must request PrimaryFeatureMarker;
            // asking for ActiveUserProfileBetsListRepositoryImpl directly fails to resolve.
            scoped<PrimaryFeatureMarker> {
                ActiveUserProfileBetsListRepositoryImpl(
                    api = get(named("evlaFenApi")),
                    evlaFenConfigurationMapper = get(),
                    evlaFenConfigurationProvider = get(),
                    jalvedorMapper = get(),
                )
            }

            // Likewise resolvable only as SecondaryFeatureMarker, which keeps it apart from the
            // primary profile list that has the same constructor shape.
            scoped<SecondaryFeatureMarker> {
                SettledUserProfileBetsListRepositoryImpl(
                    api = get(named("evlaFenApi")),
                    evlaFenConfigurationMapper = get(),
                    evlaFenConfigurationProvider = get(),
                    jalvedorMapper = get(),
                )
            }
        }
    }

/**
 * Returns the feature's open scope. It is created on first use, so every caller in the same
 * session shares one set of scoped repositories.
 */
fun Koin.getEvlaFenScope(): Scope {
    val scope =
        getOrCreateScope(
            "TICKET_ARENA_SCOPE",
            named("TICKET_ARENA_SCOPE"),
        )
    // a closed scope can't be reused, so it is replaced by a fresh one
    return if (scope.closed) {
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
