/*
 * Builds a new DefaultListProvider on every call and takes nothing from the scope or the
 * parameters.
 */
package cz.pelvalin.fortuna.di

import app.io.DefaultListProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultListProviderDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any = DefaultListProvider()
}
