/*
 * Builds a MarathonViewModel from a dispatcher provider and the marathon repository held in a Koin
 * scope.
 */
package cz.pelvalin.fortuna.di

import app.dispatch.DispatcherProvider
import cz.pelvalin.fortuna.repository.MarathonRepository
import cz.pelvalin.fortuna.viewmodel.MarathonViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MarathonViewModelFactory : (Scope, ParametersHolder) -> MarathonViewModel {
    /**
     * Arguments are evaluated left to right, so the dispatcher provider is resolved before the
     * repository.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = MarathonViewModel(
        scope.get<DispatcherProvider>(),
        scope.get<MarathonRepository>(),
    )
}
