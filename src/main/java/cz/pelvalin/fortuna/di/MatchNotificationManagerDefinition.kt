/*
 * Builds a MatchNotificationManager from the scope's EventStartDao and a new executor.
 */
package cz.pelvalin.fortuna.di

import melnotro.branchoffice.EventStartDao
import app.io.MatchNotificationManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MatchNotificationManagerDefinition :
    Function2<Scope, ParametersHolder, MatchNotificationManager> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): MatchNotificationManager {
        // Every call makes its own single-thread executor, and that executor runs its tasks one at
        // a time in submission order.
        return MatchNotificationManager(
            p1.get<EventStartDao>(), java.util.concurrent.Executors.newSingleThreadExecutor(),
        )
    }
}
