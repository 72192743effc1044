/*
 * Gives Koin a function that builds a MatchesDataSource from one dependency held in the scope.
 */
package cz.pelvalin.fortuna.di

import app.home.MatchesDataSource
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MatchesDataSourceFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The dependency is resolved by its type.
        return MatchesDataSource(scope.get())
    }
}
