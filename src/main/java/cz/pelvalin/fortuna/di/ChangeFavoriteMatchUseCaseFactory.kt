/*
 * Supplies Koin with a ChangeFavoriteMatchUseCase whose saveFavoriteMatchIds comes from the scope;
 * the ParametersHolder is never read.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.usecases.ChangeFavoriteMatchUseCase
import fortuna.core.live.domain.SaveFavoriteMatchIdsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChangeFavoriteMatchUseCaseFactory :
    Function2<Scope, ParametersHolder, ChangeFavoriteMatchUseCase> {
    /**
     * Fails at resolution time if no SaveFavoriteMatchIdsUseCase definition exists.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ChangeFavoriteMatchUseCase =
        ChangeFavoriteMatchUseCase(saveFavoriteMatchIds = p1.get<SaveFavoriteMatchIdsUseCase>())
}
