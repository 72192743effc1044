/*
 * Passes a league's favourite flag straight to the repository's competition-favourite update.
 */
package melnotro.market

import melnotro.favourites.FavouritesRepositoryApi

class SaveSelectionUseCase(val repository: FavouritesRepositoryApi) {

    suspend fun saveSelection(leagueId: String, isSaved: Boolean) {
        repository.updateCompetitionFavourite(leagueId, isSaved)
    }
}
