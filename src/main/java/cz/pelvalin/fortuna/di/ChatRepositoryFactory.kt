/*
 * Builds a new ChatRepositoryImpl on every call and fills all eight constructor arguments from the
 * Koin scope by type inference, without caching the way the API factories do.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.ChatRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatRepositoryFactory : (Scope, ParametersHolder) -> ChatRepositoryImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChatRepositoryImpl =
        ChatRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
