package melnotro.notes

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.pl.R

/**
 * Row holder for a note line (the adapter_comment layout) in the match lists, with an optional
 * info icon on its left.
 */
class NoteRowHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val noteText: TextView = view.findViewById(R.id.comment_textview)

    fun bind(note: String?, showIcon: Boolean) {
        noteText.text = note
        noteText.setCompoundDrawablesWithIntrinsicBounds(
            if (showIcon) ContextCompat.getDrawable(noteText.context, R.drawable.ic_info) else null,
            null,
            null,
            null
        )
    }
}
