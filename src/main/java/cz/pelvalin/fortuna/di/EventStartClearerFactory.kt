/*
 * Builds an EventStartClearer for Koin from the scope's MatchNotificationManager, ignoring any
 * passed parameters.
 */
package cz.pelvalin.fortuna.di

import app.io.MatchNotificationManager
import org.koin.core.parameter.ParametersHolder
import match.detail.EventStartClearer
import org.koin.core.scope.Scope

object EventStartClearerFactory : Function2<Scope, ParametersHolder, EventStartClearer> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): EventStartClearer {
        // EventStartSaverFactory resolves the same dependency type.
        return EventStartClearer(p1.get<MatchNotificationManager>())
    }
}
