package fortuna.feature.prematch.domain.usecase

import melnotro.repository.FavoriteSportsRepository
import melnotro.market.SettingsUseCase

class UpdateFavoriteSportsUseCase(
    private val repository: FavoriteSportsRepository,
    private val refreshPrematchSportsUseCase: SettingsUseCase,
) {
    suspend fun setFavoriteSports(sportId: String, favorite: Boolean) {
        repository.setFavoriteSports(sportId, favorite)
        // Runs after the repository write completes, every time, whether favorite is true or
        // false.
        refreshPrematchSportsUseCase.setEnabled(true)
    }
}
