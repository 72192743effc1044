package cz.pelvalin.fortuna.di

import fortuna.feature.evlaFen.data.EvlaFenApi
import fortuna.feature.evlaFen.data.consent.ConsentRepository
import fortuna.feature.evlaFen.data.consent.ConsentRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class ConsentRepositoryDefinition : Function2<Scope, ParametersHolder, ConsentRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ConsentRepository {
        // An unqualified EvlaFenApi is not used; one must be registered under the exact name
        // "evlaFenApi".
        return ConsentRepositoryImpl(
            evlaFenApi = p1.get<EvlaFenApi>(qualifier = named("evlaFenApi")),
        )
    }
}
