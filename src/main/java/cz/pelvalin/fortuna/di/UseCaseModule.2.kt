/*
 * Registers Koin factory definitions for live overview, match detail and scoreboard use cases and
 * sources. As every entry is a factory, each injection builds a new instance, and each get()
 * resolves its argument by type at that moment, so a missing binding only fails when the dependent
 * class is first requested, not when the module loads.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.usecases.livedetail.CreateMatchDetailStatisticsUseCase
import cz.pelvalin.fortuna.usecases.livedetail.LaunchLiveDetailCountdownUseCase
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import melnotro.jalvedor2.JalvedorEvent
import app.home.JalvedorSource
import app.home.LiveOverviewChangeHandler
import app.home.LiveOverviewReducer
import melnotro.home.LiveOverviewSource
import app.home.OverviewInteractor
import app.home.TopLiveEventsInteractor
import app.home.UserProfileProvider
import melnotro.matchdetail2.LiveEventParamsBuilder
import melnotro.matchdetail2.LiveEventSource
import melnotro.matchdetail2.LiveEventSource2
import melnotro.matchdetail2.MarketsSupportingOddsFilter
import melnotro.matchdetail2.MarketsUpdater
import melnotro.matchdetail2.MatchesSource
import melnotro.matchdetail2.RefreshUseCase
import melnotro.matchdetail2.ScoreboardResetUseCase
import melnotro.matchdetail2.ScoreboardSelectUseCase
import melnotro.matchdetail2.ScoreboardSource
import melnotro.matchdetail2.UfcSource
import org.koin.dsl.module

/**
 * Nothing here can be resolved until this module is passed to Koin at startup or through module
 * loading.
 */
val useCaseModule = module {
    factory {
        LiveOverviewChangeHandler(
            feature = get()
        )
    }
    factory {
        LiveOverviewReducer(
            config = get()
        )
    }
    factory {
        RefreshUseCase(
            carouselSource = get()
        )
    }
    factory {
        // The positional get() takes its type from the constructor parameter, as
        // ScoreboardSelectUseCase does below.
        ScoreboardResetUseCase(get())
    }
    factory {
        OverviewInteractor(
            remoteConfigSource = get(),
            remoteConfig = get()
        )
    }
    factory {
        TopLiveEventsInteractor(
            liveOverviewProvider = get(),
            remoteConfig = get()
        )
    }
    factory {
        LiveOverviewSource(
            source = get(),
            config = get()
        )
    }
    factory {
        LiveEventSource(
            carouselSource = get()
        )
    }
    factory {
        UserProfileProvider(
            userRepository = get()
        )
    }
    // Registered under the JalvedorEvent type, so callers must request JalvedorEvent; asking Koin
    // for JalvedorSource by its own type finds no definition. The repository is looked up by its
    // ticketQualifier, so an unqualified repository binding is not used here.
    factory<JalvedorEvent> {
        JalvedorSource(
            jalvedorRepository = get(ticketQualifier(TicketKind.MAIN, false))
        )
    }
    factory {
        LiveEventParamsBuilder(context = get())
    }
    factory {
        // MarketsUpdater and MarketsSupportingOddsFilter both receive a supportCalculator; whether
        // they share one depends on how that type is registered, since these factories cache
        // nothing.
        MarketsUpdater(
            supportCalculator = get()
        )
    }
    factory {
        MarketsSupportingOddsFilter(
            supportCalculator = get()
        )
    }
    factory {
        ScoreboardSource(
            scoreboardRepository = get()
        )
    }
    factory {
        ScoreboardSelectUseCase(get())
    }
    factory {
        MatchesSource(
            matchesRepository = get()
        )
    }
    factory {
        UfcSource(
            loader = get()
        )
    }
    factory {
        // Takes no dependencies, yet as a factory each caller gets its own instance, so any state
        // it holds is not shared.
        LaunchLiveDetailCountdownUseCase()
    }
    factory {
        CreateMatchDetailStatisticsUseCase(
            persistentData = get(),
            statisticsRepository = get()
        )
    }
    factory {
        // Registered under a different type from LiveEventSource, so the two definitions with the
        // same carouselSource argument do not clash.
        LiveEventSource2(
            carouselSource = get()
        )
    }
}
