/*
 * Creates a SportResourceLookup for Koin through its no-argument constructor.
 */
package cz.pelvalin.fortuna.di

import app.sport.theme.SportResourceLookup
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportResourceLookupFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Nothing is resolved from the scope, so this call cannot fail on a missing definition.
        return SportResourceLookup()
    }
}
