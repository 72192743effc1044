package fortuna.feature.evlaFen.di

import melnotro.g10.ParametersHolder
import melnotro.iv.CalendarDataSource
import melnotro.tw.Function2
import org.koin.core.scope.Scope

internal object CreateCalendarDataSource : Function2<Scope, ParametersHolder, CalendarDataSource> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CalendarDataSource {
        // Koin infers the single dependency from the constructor parameter type; call parameters
        // are ignored.
        return CalendarDataSource(
            scope.get()
        )
    }
}
