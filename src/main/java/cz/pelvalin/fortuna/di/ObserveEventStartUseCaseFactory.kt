/*
 * Builds an ObserveEventStartUseCase for Koin, passing the scope's MatchNotificationManager as its
 * eventStartRepository.
 */
package cz.pelvalin.fortuna.di

import app.io.MatchNotificationManager
import cz.pelvalin.fortuna.usecases.prematch.ObserveEventStartUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ObserveEventStartUseCaseFactory : Function2<Scope, ParametersHolder, ObserveEventStartUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ObserveEventStartUseCase {
        // The same MatchNotificationManager type also backs EventStartSaver and EventStartClearer.
        return ObserveEventStartUseCase(eventStartRepository = p1.get<MatchNotificationManager>())
    }
}
