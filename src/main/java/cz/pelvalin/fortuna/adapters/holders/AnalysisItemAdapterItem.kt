/*
 * Fills one Epoxy row with an analysis entry: its title, the event date and time, a plain-text
 * description, a remote image with rounded corners and a row click handler. Views come lazily from
 * KotlinHolder, and item must be assigned before bind runs because it is lateinit. The description
 * is set inside a post so that its line limit can depend on how many lines the title wrapped to. A
 * click hands the entry's matchId to the constructor callback.
 */
package cz.pelvalin.fortuna.adapters.holders

import android.graphics.Outline
import android.text.Html
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import cz.pelvalin.fortuna.model.prematch.response.AnalysisItem
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.TimeFormatter
import app.core.ImageLoader2 as ImageLoader

abstract class AnalysisItemAdapterItem(
    private val onItemClick: ((String) -> Unit)
) : EpoxyModelWithHolder<AnalysisItemAdapterItem.AnalysisViewHolder>() {

    override fun bind(holder: AnalysisViewHolder) {
        holder.title.text = item.title

        // Date and time both come from the same eventDate, formatted once with "d.M.yyyy" and once
        // with "HH:mm".
        holder.date.text = TimeFormatter.formatDateTime("d.M.yyyy", item.eventDate)
        holder.time.text = TimeFormatter.formatDateTime("HH:mm", item.eventDate)

        // Make sure applying lines after setting text to title, so we can use
        // post to wait for view update (setting text).
        holder.title.post {
            // Description gets a single line when the title takes two lines.
            if (holder.title.lineCount == 2) {
                holder.text.maxLines = 1
            } else {
                holder.text.maxLines = 2
            }
            // Html.fromHtml followed by toString drops the markup and keeps only the plain text.
            holder.text.text = Html.fromHtml(item.text).toString()
        }

        val url = ImageLoader.buildCmsUrl(holder.view.getContext(), item.imageId)
        Glide.with(holder.view).load(url).into(holder.image)
        val cornersRadius = holder.view.getResources().getDimensionPixelSize(R.dimen.homePageCornerRadius)

        holder.image.setOutlineProvider(
            object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    if (view != null && outline != null) {
                        // The rectangle reaches cornersRadius past the right edge, so the
                        // right-hand rounded corners fall outside the view and only the left
                        // corners show as rounded.
                        outline.setRoundRect(0, 0, view.getWidth() + cornersRadius, view.getHeight(), cornersRadius.toFloat())
                    }
                }
            }
        )
        // The outline only shapes the drawing once clipping to it is enabled.
        holder.image.setClipToOutline(true)

        holder.view.setOnClickListener { onItemClick(item.matchId) }
    }

    /**
     * Must be assigned before bind; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @set:JvmSynthetic lateinit var item: AnalysisItem

    class AnalysisViewHolder : KotlinHolder() {

        val title: TextView by bind(R.id.title)
        val progress: ContentLoadingProgressBar by bind(R.id.progress)
        val image: ImageView by bind(R.id.image)
        val date: TextView by bind(R.id.date)
        val time: TextView by bind(R.id.time)
        val text: TextView by bind(R.id.text)
    }
}
