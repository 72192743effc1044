package melnotro.forum

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.callbacks2.StringListener

/**
 * The row that stands for a thread's hidden replies in the forum's paged list: their count on a button that hands
 * the thread's root post to [StringListener] to show them.
 */
class ShowRestHolder(view: View, private val translations: TranslationsRepository) : RecyclerView.ViewHolder(view) {

    fun bind(postCount: Int, root: String?, expand: StringListener) {
        (itemView as TextView).text = translations.formatQuantity("button.forum.post.expand", postCount, postCount).uppercase()
        itemView.setOnClickListener { expand.onResult(root) }
    }
}
