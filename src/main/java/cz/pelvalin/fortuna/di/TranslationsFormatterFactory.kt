/*
 * Koin definition lambda that builds a TranslationsFormatter from one dependency resolved by type
 * from the scope.
 */
package cz.pelvalin.fortuna.di

import app.home.TranslationsFormatter
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class TranslationsFormatterFactory : Lambda<TranslationsFormatter>(2), Function2<Scope, ParametersHolder, TranslationsFormatter> {
    /**
     * Call parameters are ignored, and the class must be instantiated before Koin can invoke it.
     */
    override operator fun invoke(scope: Scope, p1: ParametersHolder) = TranslationsFormatter(scope.get())
}
