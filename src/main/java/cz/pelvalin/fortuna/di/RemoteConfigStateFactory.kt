/*
 * Builds a RemoteConfigState whose single constructor argument Koin resolves from the scope by its
 * expected type.
 */
package cz.pelvalin.fortuna.di

import app.viewmodel.RemoteConfigState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RemoteConfigStateFactory {
    fun createRemoteConfigUseCase(scope: Scope, params: ParametersHolder) = RemoteConfigState(
        scope.get(),
    )
}
