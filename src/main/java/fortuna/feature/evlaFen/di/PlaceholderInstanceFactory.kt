package fortuna.feature.evlaFen.di

import melnotro.domain.EvlaFenPlaceholder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating the placeholder instance of Ticket Arena.
 */
class PlaceholderInstanceFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // Ignores both arguments and returns a new placeholder on each call.
        return EvlaFenPlaceholder()
    }
}
