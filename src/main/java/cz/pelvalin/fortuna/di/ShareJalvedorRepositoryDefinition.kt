package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.ShareJalvedorRepositoryImpl
import fortuna.feature.evlaFen.data.EvlaFenApi
import melnotro.jalvedor2.JalvedorShareService
import app.brand.BrandRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Callers see only the JalvedorShareService interface and never the ShareJalvedorRepositoryImpl
 * behind it.
 */
internal class ShareJalvedorRepositoryDefinition : Function2<Scope, ParametersHolder, JalvedorShareService> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): JalvedorShareService {
        // The qualifier name must match the EvlaFenApi registration exactly, or resolution
        // throws.
        return ShareJalvedorRepositoryImpl(
            api = p1.get<EvlaFenApi>(qualifier = named("evlaFenApi")),
            brandRepository = p1.get<BrandRepository>(),
        )
    }
}
