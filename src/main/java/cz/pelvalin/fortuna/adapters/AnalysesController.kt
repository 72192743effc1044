/*
 * Turns items into one AnalysisHolderModel per item, and each model shares the onClick callback.
 * Assigning a new list requests a model rebuild.
 */
package cz.pelvalin.fortuna.adapters

import com.airbnb.epoxy.EpoxyController
import cz.pelvalin.fortuna.adapters.holders.AnalysisHolderModel
import cz.pelvalin.fortuna.model.prematch.response.AnalysisItem
import cz.pelvalin.fortuna.requestModelBuildOnChange

class AnalysesController(private val onClick: (String) -> Unit) : EpoxyController() {

    var items: List<AnalysisItem> by requestModelBuildOnChange(emptyList())

    override fun buildModels() {
        items.forEach { item ->
            AnalysisHolderModel(onClick).apply {
                id("${item.title}${item.matchId}")
                setItem(item)
            }.also(::add)

        }
    }
}
