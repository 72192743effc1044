/*
 * Backs a combined favourites list with the repository's stateSource. refresh() reloads it and
 * update() toggles one entry. Unlike the sport and competition ViewModels, update() does no login
 * check. It routes each FavouriteItem to a sport write or a competition write depending on which
 * ids it carries.
 */
package cz.pelvalin.fortuna.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.model.prematch.response.FavouriteItem
import cz.pelvalin.fortuna.repository.FavouritesRepository
import kotlinx.coroutines.launch

class FavouritesViewModel(
    private val repository: FavouritesRepository
) : ViewModel() {

    val favourites = repository.stateSource

    fun refresh() {
        repository.loadFavourites()
    }

    fun update(favouriteItem: FavouriteItem, isFavourite: Boolean) {
        // An item carrying only a sport id stands for a whole sport
        if (favouriteItem.id == null && favouriteItem.leagueId == null && favouriteItem.sportId != null) {
            viewModelScope.launch { repository.updateSportFavourite(favouriteItem.sportId, isFavourite) }
        } else {
            // Every other item counts as a competition; if its id is null nothing is written, e.g.
            // id=null with leagueId set launches a coroutine that does no work.
            viewModelScope.launch { favouriteItem.id?.let { repository.updateCompetitionFavourite(it, isFavourite) } }
        }
    }
}
