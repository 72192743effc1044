/*
 * Base for Epoxy controllers of a sport's statistics matches: subclasses supply the data and build
 * the models, and read each filter header's stored selection from that data.
 */
package cz.pelvalin.fortuna.adapters.stats

import com.airbnb.epoxy.EpoxyController

import cz.pelvalin.fortuna.model.statistics.sport.Competition
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader

import app.viewmodel.StatisticsData

abstract class SportMatchesController<T : Competition> : EpoxyController() {

    companion object {
        const val COUNT_ENABLED = false
        const val FAVORITES_ENABLED = false
        const val ICON_ENABLED = false
    }

    abstract override fun buildModels()

    abstract var data: StatisticsData

    /**
     * The key is the header's type, an underscore and infoType, so type X with infoType "home"
     * reads "X_home" and a null infoType reads "X_null"; no stored entry gives null.
     */
    fun getFilterSelection(filterHeader: FilterHeader, infoType: String?): Int? =
        data.selectedFilters?.get(filterHeader.type.toString() + "_" + infoType) as Int?
}
