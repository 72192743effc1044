/*
 * Gives Koin a MarketAnalyticsMapper built without dependencies.
 */
package cz.pelvalin.fortuna.di

import org.koin.core.parameter.ParametersHolder
import app.home.MarketAnalyticsMapper
import org.koin.core.scope.Scope

class CreateMarketAnalyticsMapperFactory : Function2<Scope, ParametersHolder, MarketAnalyticsMapper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MarketAnalyticsMapper {
        // Both p1 and p2 are ignored, and every call constructs a new mapper.
        return MarketAnalyticsMapper()
    }
}
