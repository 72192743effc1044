/*
 * Exposes a MatchDetailRepositoryImpl as a CarouselSource, building it from the scope's
 * DispatcherProvider, LiveService and SupportCalculator in that order.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.MatchDetailRepositoryImpl
import cz.pelvalin.fortuna.services.rest.service.LiveService
import org.koin.core.parameter.ParametersHolder
import app.dispatch.DispatcherProvider
import app.io.CarouselSource
import app.core.SupportCalculator
import org.koin.core.scope.Scope

/**
 * The declared type is the CarouselSource interface, so whoever receives the result sees only that
 * interface's members.
 */
object MatchDetailRepositoryFactory : (Scope, ParametersHolder) -> CarouselSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CarouselSource {
        return MatchDetailRepositoryImpl(
            scope.get(DispatcherProvider::class),
            scope.get(LiveService::class),
            scope.get(SupportCalculator::class),
        )
    }
}
