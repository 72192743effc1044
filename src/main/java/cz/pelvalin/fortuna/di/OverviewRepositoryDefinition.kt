/*
 * Koin definition that builds an OverviewRepositoryImpl from eight values resolved in the scope
 * and ignores the parameters. If any of them has no definition, Koin's get throws when this runs,
 * not when the module is declared.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.OverviewRepositoryImpl
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.LiveService
import fortuna.core.config.data.Configuration
import app.dispatch.DispatcherProvider
import melnotro.jalvedor.favorites.GetFavoritesUseCase
import melnotro.localisation.LocalisationManager
import melnotro.smartodds.SmartOddsFeature
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OverviewRepositoryDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any {
        // Some parameter names differ from their types: string takes the LocalisationManager,
        // loadFavoriteMatches takes the GetFavoritesUseCase, and isSmartOddsEnabled takes the
        // SmartOddsFeature.
        return OverviewRepositoryImpl(
            appDispatchers = p1.get<DispatcherProvider>(),
            configuration = p1.get<Configuration>(),
            userRepository = p1.get<UserRepository>(),
            string = p1.get<LocalisationManager>(),
            translationsRepository = p1.get<TranslationsRepository>(),
            liveService = p1.get<LiveService>(),
            loadFavoriteMatches = p1.get<GetFavoritesUseCase>(),
            isSmartOddsEnabled = p1.get<SmartOddsFeature>(),
        )
    }
}
