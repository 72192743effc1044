/*
 * Creates a NavigationEntityMapper with no dependencies; neither the scope nor the parameters are
 * consulted.
 */
package cz.pelvalin.fortuna.di

import app.home.NavigationEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NavigationEntityMapperFactory: Function2<Scope, ParametersHolder, NavigationEntityMapper> {
    /**
     * Returns a new instance on each call.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): NavigationEntityMapper =
        NavigationEntityMapper()
}
