/*
 * Shows one text label in a list row and sets that row's top margin: zero when removeTopMargin is
 * true, otherwise 16 dp converted to pixels.
 */
package melnotro.comingstream

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.Dimens
import app.matches.holders.BaseViewHolder

class TextItemViewHolder(view: View) : BaseViewHolder(view) {

    fun bindText(name: String, removeTopMargin: Boolean) {
        (itemView as TextView).text = name
        // The item view must be a TextView whose layout params are RecyclerView.LayoutParams, or
        // the casts throw; the margin is changed on the existing params object.
        val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
        if (removeTopMargin) {
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        } else {
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = Dimens.dpToPx(itemView.context, 16)
        }
    }
}
