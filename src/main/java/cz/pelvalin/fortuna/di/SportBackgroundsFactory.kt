/*
 * Gives Koin a function that creates a SportBackgrounds with no dependencies.
 */
package cz.pelvalin.fortuna.di

import app.sport.theme.SportBackgrounds
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SportBackgroundsFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Neither the scope nor the parameters are read here.
        return SportBackgrounds()
    }
}
