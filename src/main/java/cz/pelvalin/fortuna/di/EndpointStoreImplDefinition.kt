package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.persistence.PersistentData
import melnotro.home.ListProvider
import app.io.EndpointStoreImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EndpointStoreImplDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any {
        // It resolves the ListProvider type, so DefaultListProvider is used here only if it is
        // bound under that type.
        return EndpointStoreImpl(
            defaultListProvider = p1.get<ListProvider>(),
            persitentData = p1.get<PersistentData>(),
        )
    }
}
