/*
 * Shows a favourite entry as a row with a sport icon, its name, a count and a remove button. Taps
 * go to the two constructor callbacks.
 */
package cz.pelvalin.fortuna.adapters.holders

import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.exponea.sdk.R
import cz.pelvalin.fortuna.model.prematch.response.FavouriteItem
import cz.pelvalin.fortuna.utils.setStartDrawable
import app.core.SportIconMap

abstract class FavouriteAdapterItem(
    private val onNavigate: (FavouriteItem) -> Unit,
    private val onFavourite: (FavouriteItem, Boolean) -> Unit
) : EpoxyModelWithHolder<FavouriteAdapterItem.FavouriteViewHolder>() {

    override fun bind(holder: FavouriteViewHolder) {
        // The icon resource is looked up from ikonaApp through SportIconMap and set at the start
        // of the title with size 24.
        holder.title.setStartDrawable(SportIconMap.INSTANCE.getSportIconResId(item.ikonaApp), 24)
        holder.title.text = item.name
        holder.title.setOnClickListener { onNavigate(item) }

        holder.count.text = item.count.toString()

        // Remove always passes false, asking for the favourite to be unset.
        holder.remove.setOnClickListener { onFavourite(item, false) }
    }

    lateinit var item: FavouriteItem

    class FavouriteViewHolder : KotlinHolder() {

        val title: TextView by bind(R.id.title)
        val count: TextView by bind(cz.pelvalin.fortuna.pl.R.id.counter)
        val remove: ImageView by bind(cz.pelvalin.fortuna.pl.R.id.remove)
    }
}
