/*
 * Supplies Koin with a LiveLocaleProvider that needs no dependencies.
 */
package cz.pelvalin.fortuna.di

import org.koin.core.parameter.ParametersHolder
import app.home.LiveLocaleProvider
import org.koin.core.scope.Scope

class CreateLiveLocaleProviderFactory : Function2<Scope, ParametersHolder, LiveLocaleProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LiveLocaleProvider {
        // Neither p1 nor p2 is read, so each call just constructs a new provider.
        return LiveLocaleProvider()
    }
}
