/*
 * Gives Koin a function that creates a DateTimeRangeFormatter, with its single dependency resolved
 * from the scope.
 */
package cz.pelvalin.fortuna.di

import app.home.DateTimeRangeFormatter
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DateTimeRangeFormatterFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The argument is resolved by its type.
        return DateTimeRangeFormatter(scope.get())
    }
}
