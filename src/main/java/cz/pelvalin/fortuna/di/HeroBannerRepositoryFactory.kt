/*
 * Koin definition that builds HeroBannerRepositoryImpl around the CmsService resolved from the
 * scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.HeroBannerRepositoryImpl
import cz.pelvalin.fortuna.services.rest.service.CmsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HeroBannerRepositoryFactory : (Scope, ParametersHolder) -> HeroBannerRepositoryImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): HeroBannerRepositoryImpl = HeroBannerRepositoryImpl(
        scope.get<CmsService>()
    )
}
