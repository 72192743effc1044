package cz.pelvalin.fortuna.di

import org.koin.core.parameter.ParametersHolder
import app.home.LiveLocaleProvider
import org.koin.core.scope.Scope

class CreateLiveLocaleProviderFactory : Function2<Scope, a_2, LiveLocaleProvider> {
    /**
     * Ignores p1 and p2; each invocation returns a new provider with no shared state.
     */
    override fun invoke(p1: Scope, p2: a_2): LiveLocaleProvider {
        return LiveLocaleProvider()
    }
}
