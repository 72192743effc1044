/*
 * Shows one line of text in a list row by copying the assigned string into the holder's TextView
 * on each bind.
 */
package melnotro.statistics

import android.widget.TextView
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.pl.R
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class EmptyTextItem : EpoxyModelWithHolder<EmptyTextItem.EmptyTextHolder>() {
    /**
     * Must be assigned before bind, because reading an unset lateinit property throws.
     */
    lateinit var item: String

    override fun bind(holder: EmptyTextHolder) {
        holder.emptyText.text = item
    }

    inner class EmptyTextHolder : KotlinHolder() {
        val emptyText by bind<TextView>(R.id.tv_empty_text)
    }
}
