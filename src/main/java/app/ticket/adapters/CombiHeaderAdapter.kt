/*
 * Epoxy model that fills the two column headings of the combinations list, combination and group,
 * with translated text looked up by key from tm each time a holder is bound.
 */
package app.ticket.adapters

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository

abstract class CombiHeaderAdapter(private val tm: TranslationsRepository) : EpoxyModelWithHolder<CombiHeaderAdapter.CombiHeaderHolder>() {

    override fun bind(holder: CombiHeaderHolder) {
        holder.combiHeader.text = tm["ticket.combinations.combinationheader"]
        holder.groupHeader.text = tm["ticket.combinations.groupheader"]
    }

    inner class CombiHeaderHolder : KotlinHolder() {
        val combiHeader by bind<TextView>(R.id.ticket_combi_header)
        val groupHeader by bind<TextView>(R.id.ticket_group_header)
    }
}
