/*
 * Shows a comment string in a row, with an info icon at the start of the text when the constructor
 * flag asks for it.
 */
package cz.pelvalin.fortuna.adapters.holders

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.fortuna.pl.R

abstract class CommentAdapterItem(
    private val showIcon: Boolean
) : EpoxyModelWithHolder<CommentAdapterItem.CommentViewHolder>() {

    override fun bind(holder: CommentViewHolder) {
        holder.commentText.text = comment

        // The start drawable is replaced only when whether one is present differs from showIcon. A
        // recycled row that already matches is left as it is, so with showIcon true and an icon
        // already set, nothing is called.
        if ((holder.commentText.compoundDrawables[0] != null) != showIcon) {
            holder.commentText.setCompoundDrawablesWithIntrinsicBounds(
                if (showIcon) {
                    ContextCompat.getDrawable(holder.commentText.context, R.drawable.ic_info)
                } else {
                    null
                },
                null,
                null,
                null
            )
        }

    }

    @set:JvmSynthetic
    lateinit var comment: String

    class CommentViewHolder : KotlinHolder() {

        val commentText: TextView by bind(R.id.comment_textview)
    }
}
