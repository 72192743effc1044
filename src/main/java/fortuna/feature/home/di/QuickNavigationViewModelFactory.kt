/*
 * Creates a QuickNavigationViewModel from a Koin scope, handing it a LoaderWrapper and a
 * HomeNavigationController.
 */
package fortuna.feature.home.di

import androidx.lifecycle.ViewModel
import fortuna.feature.home.presentation.QuickNavigationViewModel
import home.domain.HomeNavigationController
import home.domain.LoaderWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Runtime parameters are ignored, so only scope bindings feed the view model.
 */
internal val QuickNavigationViewModelFactory: (Scope, ParametersHolder) -> ViewModel = { scope, _ ->
    QuickNavigationViewModel(scope.get<LoaderWrapper>(), scope.get<HomeNavigationController>())
}
