/*
 * Builds a HeroBannerViewModel for Koin by resolving its four dependencies from the given scope,
 * ignoring the parameters holder.
 */
package fortuna.feature.home.di

import androidx.lifecycle.ViewModel
import fortuna.feature.home.model.HeroBanner
import fortuna.feature.home.presentation.HeroBannerStateMapper
import fortuna.feature.home.presentation.HeroBannerViewModel
import home.domain.DefaultProvider
import home.domain.HomeNavigationController
import home.domain.RefreshableRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each invocation looks up all four dependencies from the scope it is given, in the order the view
 * model's constructor takes them.
 */
internal val HeroBannerViewModelFactory: (Scope, ParametersHolder) -> ViewModel = { scope, _ ->
    HeroBannerViewModel(
        scope.get<DefaultProvider>(),
        scope.get<RefreshableRepository<List<HeroBanner>?>>(),
        scope.get<HeroBannerStateMapper>(),
        scope.get<HomeNavigationController>()
    )
}
