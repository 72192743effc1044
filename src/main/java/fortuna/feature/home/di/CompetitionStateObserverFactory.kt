/*
 * Builds a CompetitionStateObserver by taking the CompetitionRepository from the calling Koin
 * scope and passing it to the constructor, and invoke forwards to the named builder.
 */
package fortuna.feature.home.di

import home.domain.CompetitionRepository
import home.domain.CompetitionStateObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CompetitionStateObserverFactory : (Scope, ParametersHolder) -> Any {
    fun createCompetitionStateObserver(
        scope: Scope,
        it: ParametersHolder,
    ): Any {
        // A null qualifier and null parameters request the default, unnamed binding for this type,
        // and Koin throws if none exists.
        val competitionRepository = scope.get<CompetitionRepository>(
            null,
            null
        )
        return CompetitionStateObserver(competitionRepository)
    }

    override fun invoke(scope: Scope, it: ParametersHolder): Any = createCompetitionStateObserver(scope, it)
}
