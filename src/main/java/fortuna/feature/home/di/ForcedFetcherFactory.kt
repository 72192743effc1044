/*
 * Gives Koin a ForcedFetcher built on the BannerRepository found in the calling scope, with invoke
 * forwarding to createForcedFetcher.
 */
package fortuna.feature.home.di

import app.banners.BannerRepository
import home.domain.ForcedFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ForcedFetcherFactory : (Scope, ParametersHolder) -> Any {
    fun createForcedFetcher(
        scope: Scope,
        it: ParametersHolder,
    ): Any {
        // If the scope lacks this binding, Koin throws here.
        val bannerRepository = scope.get<BannerRepository>(null, null)
        return ForcedFetcher(bannerRepository)
    }

    override fun invoke(scope: Scope, it: ParametersHolder): Any = createForcedFetcher(scope, it)
}
