/*
 * Creates a LiveGameTimeUpdater for Koin, handing it the scope's Configuration; no runtime
 * parameters are used.
 */
package cz.pelvalin.fortuna.di

import app.home.LiveGameTimeUpdater
import fortuna.core.config.data.Configuration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LiveGameTimeUpdaterFactory : Function2<Scope, ParametersHolder, LiveGameTimeUpdater> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): LiveGameTimeUpdater {
        // Throws if Configuration has no definition.
        return LiveGameTimeUpdater(p1.get<Configuration>())
    }
}
