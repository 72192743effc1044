/*
 * Koin definition that builds an EndpointStoreImpl from the scope's ListProvider and
 * PersistentData and ignores the parameters.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.persistence.PersistentData
import app.io.ListProvider
import app.io.EndpointStoreImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EndpointStoreImplDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any {
        // The arguments are passed by position, so their order must match the constructor's.
        return EndpointStoreImpl(
            p1.get<ListProvider>(),
            p1.get<PersistentData>(),
        )
    }
}
