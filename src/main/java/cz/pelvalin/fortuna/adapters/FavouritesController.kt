/*
 * Builds one FavouriteModelWithHolder per favourite item, and each model gets both the navigation
 * and the favourite-toggle callbacks. Assigning a new items list requests a model rebuild, and the
 * id combines three fields because no single one is used alone.
 */
package cz.pelvalin.fortuna.adapters

import com.airbnb.epoxy.EpoxyController
import cz.pelvalin.fortuna.adapters.holders.FavouriteModelWithHolder
import cz.pelvalin.fortuna.model.prematch.response.FavouriteItem
import cz.pelvalin.fortuna.requestModelBuildOnChange

class FavouritesController(
  private val onNavigate: (FavouriteItem) -> Unit,
  private val onFavourite: (FavouriteItem, Boolean) -> Unit
  ) : EpoxyController() {

    var items: List<FavouriteItem> by requestModelBuildOnChange(emptyList())

    override fun buildModels() {
        items.forEach { favourite ->
            FavouriteModelWithHolder(onNavigate,onFavourite).apply {
                // Parts are joined with a separator, so id "1" with sportId "23" and id "12" with
                // sportId "3" give different ids.
                id("${favourite.id}|${favourite.sportId}|${favourite.leagueId}")
                setFavourite(favourite)
            }.also(::add)
        }
    }
}
