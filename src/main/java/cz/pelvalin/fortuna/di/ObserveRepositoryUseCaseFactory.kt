/*
 * Gives Koin a function that builds an ObserveRepositoryUseCase, taking its one dependency from
 * the scope.
 */
package cz.pelvalin.fortuna.di

import app.home.ObserveRepositoryUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ObserveRepositoryUseCaseFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // A fresh use case is created on each invoke.
        return ObserveRepositoryUseCase(scope.get())
    }
}
