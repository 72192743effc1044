/*
 * Koin definition that builds a MarketingBannerListRepositoryImpl from four scope dependencies and
 * ignores the parameters.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.MarketingBannerListRepositoryImpl
import cz.pelvalin.fortuna.services.rest.service.CmsService
import melnotro.cache2.RefreshTimestampCache
import app.dispatch.DispatcherProvider
import app.io.CarouselRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MarketingBannerListRepositoryDefinition :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any {
        // The dao argument receives the CarouselRepository, which CarouselRepositoryDefinition
        // builds from BranchOfficeSnapshotDao. PlayItemsRepositoryDefinition also resolves the
        // RefreshTimestampCache type.
        return MarketingBannerListRepositoryImpl(
            dispatchers = p1.get<DispatcherProvider>(),
            dao = p1.get<CarouselRepository>(),
            cache = p1.get<RefreshTimestampCache>(),
            service = p1.get<CmsService>(),
        )
    }
}
