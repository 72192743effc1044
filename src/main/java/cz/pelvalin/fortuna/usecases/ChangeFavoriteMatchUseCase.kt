/*
 * Toggles a live event's favorite state: it looks up the sport page in the model, flips the event
 * id in the model's shared favorites set, saves the whole set as a list, then updates the sport,
 * stream and favorite pages. Saving happens after the set changes, so the stored ids include the
 * toggle.
 */
package cz.pelvalin.fortuna.usecases

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel
import fortuna.core.live.domain.SaveFavoriteMatchIdsUseCase

class ChangeFavoriteMatchUseCase(
    private val saveFavoriteMatchIds: SaveFavoriteMatchIdsUseCase
) {

    suspend fun toggleFavorite(model: LiveOverviewModel, sportId: String, eventId: String) {
        // Check if sport still exists
        val sportIdx = model.findSportIndex(sportId)
        if (sportIdx == -1) {
            return
        }

        // Nothing changes if the event is not on that sport's page.
        model.sportPagesCopy[sportIdx].getEventTreeItem(eventId)?.let { eventTreeItem ->
            val isFavorite = if (model.favorites.remove(eventTreeItem.id)) {
                // A successful remove means the event was a favorite, so the new state is not
                // favorite.
                false
            } else {
                model.favorites.add(eventTreeItem.id)
                true
            }

            updateState(model, sportId, eventTreeItem, isFavorite)
        }
    }

    private suspend fun updateState(
        state: LiveOverviewModel,
        sportId: String,
        eventTreeItem: LiveEventTreeItem,
        isFavorite: Boolean
    ) {
        val favoritePage = state.favoritePage
        val streamPage = state.streamPage

        val sportIdx = state.findSportIndex(sportId)

        // Persist the favorite ids before the pages are updated
        val ids = state.favorites.toList()
        saveFavoriteMatchIds(ids)

        if (sportIdx != -1) {
            state.sportPagesCopy[sportIdx].setFavorite(isFavorite, sportId, eventTreeItem)
        }

        streamPage.setFavorite(isFavorite, sportId, eventTreeItem)
        favoritePage.setFavorite(isFavorite, sportId, eventTreeItem)
    }

}
