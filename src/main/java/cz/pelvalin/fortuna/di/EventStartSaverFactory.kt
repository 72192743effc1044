/*
 * Builds an EventStartSaver for Koin around the scope's MatchNotificationManager; passed
 * parameters are ignored.
 */
package cz.pelvalin.fortuna.di

import app.io.MatchNotificationManager
import org.koin.core.parameter.ParametersHolder
import match.detail.EventStartSaver
import org.koin.core.scope.Scope

object EventStartSaverFactory : Function2<Scope, ParametersHolder, EventStartSaver> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): EventStartSaver {
        // Counterpart of EventStartClearerFactory with the same dependency.
        return EventStartSaver(p1.get<MatchNotificationManager>())
    }
}
