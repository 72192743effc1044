/*
 * Builds one CompetitionModelWithHolder per competition and gives each model both the navigation
 * and the favourite callbacks. Assigning items requests a rebuild.
 */
package cz.pelvalin.fortuna.adapters

import com.airbnb.epoxy.EpoxyController
import cz.pelvalin.fortuna.adapters.holders.CompetitionModelWithHolder
import cz.pelvalin.fortuna.model.prematch.CompetitionEntity
import cz.pelvalin.fortuna.requestModelBuildOnChange

class CompetitionsController(
  private val onNavigate: (CompetitionEntity) -> Unit,
  private val onFavourite: (CompetitionEntity, Boolean) -> Unit
  ) : EpoxyController() {

    var items: List<CompetitionEntity> by requestModelBuildOnChange(emptyList())

    override fun buildModels() {
        items.forEach { competition ->
            CompetitionModelWithHolder(onNavigate,onFavourite).apply {
                // The stable id from competition.id lets Epoxy match models across rebuilds.
                id(competition.id)
                setCompetition(competition)
            }.also(::add)
        }
    }
}
