/*
 * Builds an EndpointViewModel for Koin from four dependencies, each resolved from the scope by the
 * type of its named constructor parameter; nothing is read from the parameters holder.
 */
package cz.pelvalin.fortuna.di

import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.viewmodel.EndpointViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class EndpointViewModelFactory : (Scope, ParametersHolder) -> ViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): EndpointViewModel {
        return EndpointViewModel(
            persistentData = scope.get(),
            getRestApiUrl = scope.get(),
            observeCurrentEndpoint = scope.get(),
            storeCurrentEndpoint = scope.get()
        )
    }
}
