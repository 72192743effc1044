/*
 * Koin definition that supplies a DefaultProvider, exposed only through that interface, by
 * creating a new HeroBannerAutoscrollRepositoryImpl without resolving any dependencies.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.HeroBannerAutoscrollRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import home.domain.DefaultProvider

class HeroBannerAutoscrollRepositoryFactory : (Scope, ParametersHolder) -> DefaultProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): DefaultProvider =
        HeroBannerAutoscrollRepositoryImpl()
}
