/*
 * Builds a TicketsViewModel whose only dependency, the repositories getter, Koin resolves from the
 * scope by type.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.TicketsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TicketsViewModelFactory {
    fun createTicketsViewModel(scope: Scope, params: ParametersHolder) = TicketsViewModel(
        getRepositories = scope.get(),
    )
}
