package cz.pelvalin.fortuna.di

// WAITS(live and prematch: their handlers do not compile yet): import melnotro.handler.LiveTreeHandler
// WAITS(live and prematch: their handlers do not compile yet): import melnotro.handler.MarketHandler
import home.domain.HomeDataSource
// WAITS(live and prematch: their handlers do not compile yet): import melnotro.odds.LiveEventTreeHandler
import melnotro.odds.LiveEventTreeListener
import melnotro.odds.LiveOverviewHandler
import melnotro.odds.PrematchMarketBinding
// WAITS(live and prematch: their handlers do not compile yet): import melnotro.odds.PrematchMarketHandler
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
    // WAITS(live and prematch: their handlers do not compile yet): factoryOf(::PrematchMarketHandler) bind MarketHandler::class

    // WAITS(live and prematch: their handlers do not compile yet): factoryOf(::LiveEventTreeHandler) bind LiveTreeHandler::class
    factoryOf(::PrematchUpcomingHandler) bind PrematchMarketListener::class

    factoryOf(::PrematchMarketBinding) bind HomeDataSource::class
}
