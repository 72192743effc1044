/*
 * Constructs a CalendarDataSource for Koin from one scope-resolved dependency. The parameters
 * holder is ignored.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.iv.CalendarDataSource
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object CreateCalendarDataSource : Function2<Scope, ParametersHolder, CalendarDataSource> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CalendarDataSource {
        // The looked-up type comes from CalendarDataSource's first constructor parameter through
        // Kotlin type inference.
        return CalendarDataSource(
            scope.get()
        )
    }
}
