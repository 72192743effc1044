/*
 * Assembles a LiveOddClickHandler for Koin from three dependencies resolved in the given scope.
 */
package cz.pelvalin.fortuna.di

import melnotro.smartodds.SmartOddsFeature
import org.koin.core.parameter.ParametersHolder
import app.home.LiveOddClickHandler
import app.home.MatchAnalyticsMapper
import home.domain.HomeNavigationController
import org.koin.core.scope.Scope

class CreateLiveOddClickHandlerFactory : Function2<Scope, ParametersHolder, LiveOddClickHandler> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LiveOddClickHandler {
        // All three come from p1 in constructor order. If any is not defined in the scope, Koin's
        // get throws. p2 is unused.
        return LiveOddClickHandler(p1.get<MatchAnalyticsMapper>(), p1.get<HomeNavigationController>(), p1.get<SmartOddsFeature>())
    }
}
