/*
 * Shows a competition's name and favourite toggle in a row and forwards taps to the two
 * constructor callbacks.
 */
package cz.pelvalin.fortuna.adapters.holders

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.exponea.sdk.R
import cz.pelvalin.fortuna.model.prematch.CompetitionEntity
import cz.pelvalin.fortuna.utils.setFavouriteIcon

abstract class CompetitionAdapterItem(
    private val onNavigate: (CompetitionEntity) -> Unit,
    private val onFavourite: (CompetitionEntity, Boolean) -> Unit
) : EpoxyModelWithHolder<CompetitionAdapterItem.CompetitionViewHolder>() {

    override fun bind(holder: CompetitionViewHolder) {
        holder.title.text = item.name
        holder.title.setOnClickListener { onNavigate(item) }

        holder.favourite.setFavouriteIcon(item.favourite)
        // Passes the inverted flag as the requested new state. The entity itself is not changed
        // here, so the icon updates only when the row is bound again with new data.
        holder.favourite.setOnClickListener { onFavourite(item, !item.favourite) }
    }

    lateinit var item: CompetitionEntity

    class CompetitionViewHolder : KotlinHolder() {

        val title: TextView by bind(R.id.title)
        /**
         * The title id comes from the imported com.exponea.sdk.R, and this id comes from the app's
         * own R.
         */
        val favourite: TextView by bind(cz.pelvalin.fortuna.pl.R.id.favourite)
    }
}
