/*
 * Builds a PrematchSportsViewModel from a dispatcher provider, the matches and translations
 * repositories and a filter store, all resolved from a Koin scope.
 */
package cz.pelvalin.fortuna.di

import app.dispatch.DispatcherProvider
import cz.pelvalin.fortuna.repository.MatchesRepository
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.viewmodel.PrematchSportsViewModel
import org.koin.core.parameter.ParametersHolder
import app.io.FilterStore
import org.koin.core.scope.Scope

object PrematchSportsViewModelFactory : (Scope, ParametersHolder) -> PrematchSportsViewModel {
    /**
     * The four lookups run in constructor order, so the first missing definition is the one that
     * throws.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = PrematchSportsViewModel(
        scope.get<DispatcherProvider>(),
        scope.get<MatchesRepository>(),
        scope.get<TranslationsRepository>(),
        scope.get<FilterStore>(),
    )
}
