package cz.pelvalin.fortuna.adapters.holders

import android.view.View
import android.widget.TextView
import cz.pelvalin.fortuna.model.OsLibrary
import cz.pelvalin.fortuna.pl.R

abstract class OsLibraryAdapter(
    private val onItemClick: (item: OsLibrary) -> Unit,
    private val onItemLicenseClick: (item: OsLibrary) -> Unit,
) : com.airbnb.epoxy.EpoxyModelWithHolder<OsLibraryAdapter.OsLibraryViewHolder>() {

    inner class OsLibraryViewHolder : KotlinHolder() {
        val name: TextView by bind(R.id.textView_name)
        val copyright: TextView by bind(R.id.textView_copyright)
        val license: TextView by bind(R.id.textView_license)
    }

    /**
     * This must be assigned before bind runs, because reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: OsLibrary

    override fun bind(holder: OsLibraryViewHolder) {
        bindHolder(holder)
    }

    open fun bindHolder(holder: OsLibraryViewHolder) {
        holder.name.text = item.name
        holder.copyright.apply {
            text = item.copyright
            visibility = if (item.copyright.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        holder.license.apply {
            text = item.license
            setOnClickListener { onItemLicenseClick(item) }
        }
        holder.view.setOnClickListener { onItemClick(item) }
    }
}
