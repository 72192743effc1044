/*
 * Wraps the scope's ActiveTopBetsListRepository in an EventFacade; CreateGameFacade resolves that
 * same repository type, together with a segmentation repository.
 */
package fortuna.feature.evlaFen.di

import org.koin.core.parameter.ParametersHolder
import melnotro.iv.ActiveTopBetsListRepository
import melnotro.iv.EventFacade
import org.koin.core.scope.Scope

internal object CreateEventFacade :
    (Scope, ParametersHolder) -> EventFacade {
    override fun invoke(scope: Scope, it: ParametersHolder): EventFacade = EventFacade(
        scope.get<ActiveTopBetsListRepository>(),
    )
}
