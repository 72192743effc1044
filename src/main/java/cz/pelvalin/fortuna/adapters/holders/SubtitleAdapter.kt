/*
 * Epoxy model that shows one line of text: bindHolder copies `name` into its TextView. `name` must
 * be assigned before bind, and subclasses may override bindHolder.
 */
package cz.pelvalin.fortuna.adapters.holders

import android.widget.TextView
import cz.pelvalin.fortuna.pl.R

abstract class SubtitleAdapter : com.airbnb.epoxy.EpoxyModelWithHolder<SubtitleAdapter.NameViewHolder>() {
    inner class NameViewHolder : KotlinHolder() {
        val nameText: TextView by bind(R.id.textView_h2)
    }

    @set:JvmSynthetic
    lateinit var name: String

    override fun bind(holder: NameViewHolder) {
        bindHolder(holder)
    }

    open fun bindHolder(holder: NameViewHolder) {
        holder.nameText.text = name
    }
}
