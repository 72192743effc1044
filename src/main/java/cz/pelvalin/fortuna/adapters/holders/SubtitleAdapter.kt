package cz.pelvalin.fortuna.adapters.holders

import android.widget.TextView
import cz.pelvalin.fortuna.pl.R

abstract class SubtitleAdapter : com.airbnb.epoxy.EpoxyModelWithHolder() {
    /**
     * Same binding pattern as the other holders: both entry points cast to NameViewHolder.
     */
    inner class NameViewHolder : KotlinHolder() {
        val nameText: TextView by bind(R.id.textView_h2)
    }

    /**
     * Must be assigned before binding.
     */
    lateinit var name: String

    override fun H0(holder: Any) {
        bindHolder(holder as NameViewHolder)
    }

    override fun g1(holder: com.airbnb.epoxy.EpoxyHolder) {
        bindHolder(holder as NameViewHolder)
    }

    open fun bindHolder(holder: NameViewHolder) {
        holder.nameText.text = name
    }
}
