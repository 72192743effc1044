/*
 * Builds a PrematchOddClickHandler for Koin from a MarketAnalyticsMapper and a
 * HomeNavigationController resolved in the given scope.
 */
package cz.pelvalin.fortuna.di

import org.koin.core.parameter.ParametersHolder
import app.home.MarketAnalyticsMapper
import app.home.PrematchOddClickHandler
import home.domain.HomeNavigationController
import org.koin.core.scope.Scope

class CreatePrematchOddClickHandlerFactory : Function2<Scope, ParametersHolder, PrematchOddClickHandler> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PrematchOddClickHandler {
        // Unlike the live handler, this one receives no SmartOddsFeature, and p2 is ignored.
        return PrematchOddClickHandler(p1.get<MarketAnalyticsMapper>(), p1.get<HomeNavigationController>())
    }
}
