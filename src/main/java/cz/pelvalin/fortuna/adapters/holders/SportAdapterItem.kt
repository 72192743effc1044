/*
 * Shows a sport in a row with its icon, its name and a favourite toggle, and forwards taps to the
 * two constructor callbacks.
 */
package cz.pelvalin.fortuna.adapters.holders

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.exponea.sdk.R
import cz.pelvalin.fortuna.model.prematch.response.SportItem
import cz.pelvalin.fortuna.utils.setFavouriteIcon
import cz.pelvalin.fortuna.utils.setStartDrawable
import app.core.SportIconMap

abstract class SportAdapterItem(
    private val onNavigate: (SportItem) -> Unit,
    private val onFavourite: (SportItem, Boolean) -> Unit
) : EpoxyModelWithHolder<SportAdapterItem.SportViewHolder>() {

    override fun bind(holder: SportViewHolder) {
        // The icon resource is resolved from item.icon through SportIconMap and placed at the
        // start of the title with size 24.
        holder.title.setStartDrawable(SportIconMap.INSTANCE.getSportIconResId(item.icon), 24)
        holder.title.text = item.name
        holder.title.setOnClickListener { onNavigate(item) }

        holder.favourite.setFavouriteIcon(item.favourite)
        // Requests the opposite of the current favourite flag. The icon changes only when the row
        // is bound again with an updated item.
        holder.favourite.setOnClickListener { onFavourite(item, !item.favourite) }
    }

    lateinit var item: SportItem

    class SportViewHolder : KotlinHolder() {

        val title: TextView by bind(R.id.title)
        val favourite: TextView by bind(cz.pelvalin.fortuna.pl.R.id.favourite)
    }
}
