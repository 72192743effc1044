package melnotro.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.pl.R

/**
 * Header row of a list section (adapter_h1): its title and, for a section that folds, whether it is
 * folded.
 */
class SectionHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val title: TextView = view.findViewById(R.id.h1_textview)
    private val arrow: ImageView = view.findViewById(R.id.h1_imageview)

    fun bind(name: String, collapsed: Boolean) {
        title.text = name
        arrow.visibility = View.VISIBLE
        arrow.setImageResource(if (collapsed) R.drawable.ic_chevron_down else R.drawable.ic_chevron_up)
    }

    fun bindTitle(text: String) {
        title.text = text
        arrow.visibility = View.GONE
    }
}
