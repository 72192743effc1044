package cz.pelvalin.fortuna.di

// WAITS(nothing asks Koin for them; melnotro.handler and the handlers' melnotro.oddhandler are in no file): import melnotro.handler.LiveTreeHandler
// WAITS(nothing asks Koin for them; melnotro.handler and the handlers' melnotro.oddhandler are in no file): import melnotro.handler.MarketHandler
import home.domain.HomeDataSource
// WAITS(nothing asks Koin for them; melnotro.handler and the handlers' melnotro.oddhandler are in no file): import melnotro.odds.LiveEventTreeHandler
import melnotro.odds.LiveEventTreeListener
import melnotro.odds.LiveOverviewHandler
import melnotro.odds.PrematchMarketBinding
// WAITS(nothing asks Koin for them; melnotro.handler and the handlers' melnotro.oddhandler are in no file): import melnotro.odds.PrematchMarketHandler
import melnotro.odds.PrematchMarketListener
import melnotro.odds.PrematchUpcomingHandler
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Each entry is a factory, so every injection gets a fresh handler; bind also makes it resolvable
 * by the listed interface, not only its own class.
 */
val delegateModule = module(createdAtStart = false) {

    factoryOf(::LiveOverviewHandler) bind LiveEventTreeListener::class
    // WAITS(nothing asks Koin for them; melnotro.handler and the handlers' melnotro.oddhandler are in no file): factoryOf(::PrematchMarketHandler) bind MarketHandler::class

    // WAITS(nothing asks Koin for them; melnotro.handler and the handlers' melnotro.oddhandler are in no file): factoryOf(::LiveEventTreeHandler) bind LiveTreeHandler::class
    factoryOf(::PrematchUpcomingHandler) bind PrematchMarketListener::class

    factoryOf(::PrematchMarketBinding) bind HomeDataSource::class
}
