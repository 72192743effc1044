/*
 * Builds one FavouriteSportModelWithHolder per SportItem in items, in list order, each sharing the
 * navigate and favourite callbacks. The items property starts empty and is delegated to
 * requestModelBuildOnChange.
 */
package cz.pelvalin.fortuna.adapters

import android.annotation.SuppressLint
import com.airbnb.epoxy.EpoxyController
import cz.pelvalin.fortuna.adapters.holders.FavouriteSportModelWithHolder
import cz.pelvalin.fortuna.model.prematch.response.SportItem
import cz.pelvalin.fortuna.requestModelBuildOnChange
import org.koin.core.component.KoinComponent

class PrematchSportsController(private val onNavigate: (SportItem) -> Unit, private val onFavourite: (SportItem, Boolean) -> Unit) : EpoxyController(), KoinComponent {
    //region props
    var items: List<SportItem> by requestModelBuildOnChange(emptyList())
    //endregion props

    //region overridden methods
    @SuppressLint("CheckResult")
    override fun buildModels() {
        items.forEach {
            add(FavouriteSportModelWithHolder(onNavigate, onFavourite).apply {
                // The id joins the sport's id and name with no separator, e.g. id 7 and name
                // Tennis give "7Tennis". Epoxy needs it unique within one build.
                id("${it.id}${it.name}")
                setSport(it)
            })
        }
    }
    //endregion overridden methods
}
