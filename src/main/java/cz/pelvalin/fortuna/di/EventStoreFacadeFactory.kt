/*
 * Koin definition lambda that builds an EventStoreFacade around one dependency resolved by type
 * from the scope.
 */
package cz.pelvalin.fortuna.di

import app.home.EventStoreFacade
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class EventStoreFacadeFactory : Lambda<EventStoreFacade>(2), Function2<Scope, ParametersHolder, EventStoreFacade> {
    /**
     * As a class rather than an object, this needs an instance before Koin can call it.
     */
    override operator fun invoke(scope: Scope, p1: ParametersHolder) = EventStoreFacade(scope.get())
}
