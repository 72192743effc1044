/*
 * Builds one OsLibraryHolderModel per entry of items, each wired to the same item and licence
 * click callbacks. The items property starts empty and is delegated to requestModelBuildOnChange.
 */
package cz.pelvalin.fortuna.adapters

import android.annotation.SuppressLint
import com.airbnb.epoxy.EpoxyController
import cz.pelvalin.fortuna.adapters.holders.OsLibraryHolderModel
import cz.pelvalin.fortuna.model.OsLibrary
import cz.pelvalin.fortuna.requestModelBuildOnChange

class OsLibrariesController(private val onItemClick: (OsLibrary) -> Unit, private val onItemLicenceClick: (OsLibrary) -> Unit) : EpoxyController() {
    //region props
    var items: List<OsLibrary> by requestModelBuildOnChange(emptyList())
    //endregion props

    //region overridden methods
    @SuppressLint("CheckResult")
    override fun buildModels() {
        items.forEach {
            add(OsLibraryHolderModel(onItemClick, onItemLicenceClick).apply {
                // The library name is the Epoxy model id, so names must be unique within one
                // build.
                id(it.name)
                setOsLibrary(it)
            })
        }
    }
    //endregion overridden methods
}
