/*
 * Builds a MatchAnalyticsMapper for Koin from an Android Context, a StringSupplier and a
 * TextFormatter taken from the scope.
 */
package cz.pelvalin.fortuna.di

import android.content.Context
import app.core.TextFormatter
import org.koin.core.parameter.ParametersHolder
import app.home.MatchAnalyticsMapper
import melnotro.localisation.StringSupplier
import org.koin.core.scope.Scope

class CreateMatchAnalyticsMapperFactory : Function2<Scope, ParametersHolder, MatchAnalyticsMapper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MatchAnalyticsMapper {
        // p2 is unused, and the three dependencies are passed in this order.
        return MatchAnalyticsMapper(p1.get<Context>(), p1.get<StringSupplier>(), p1.get<TextFormatter>())
    }
}
