/*
 * Updates a sport's favourite flag and only then calls setEnabled(true) on the settings use case,
 * since the update suspends and completes first.
 */
package fortuna.feature.prematch.domain.usecase

import melnotro.favourites.FavouritesRepositoryApi
import melnotro.market.SettingsUseCase

class UpdateFavoriteSportsUseCase(
    private val repository: FavouritesRepositoryApi,
    private val refreshPrematchSportsUseCase: SettingsUseCase,
) {
    suspend fun setFavoriteSports(sportId: String, favorite: Boolean) {
        repository.updateSportFavourite(sportId, favorite)
        refreshPrematchSportsUseCase.setEnabled(true)
    }
}
