package cz.pelvalin.fortuna.di

import fortuna.feature.evlaFen.data.EvlaFenApi
import fortuna.feature.evlaFen.data.faq.FaqRepository
import fortuna.feature.evlaFen.data.faq.FaqRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class FaqRepositoryDefinition : Function2<Scope, ParametersHolder, FaqRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): FaqRepository {
        // This shares the "evlaFenApi" qualifier with the consent and jalvedor-share
        // definitions, so renaming it means changing all three.
        return FaqRepositoryImpl(
            api = p1.get<EvlaFenApi>(qualifier = named("evlaFenApi")),
        )
    }
}
