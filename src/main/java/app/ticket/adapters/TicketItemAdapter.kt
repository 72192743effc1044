/*
 * An Epoxy model showing one ticket item. It shows an optional badge that Glide loads from a URL
 * built from imageUrl, the item name with the selected odd appended, and subName as the
 * description line.
 */
package app.ticket.adapters

import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import cz.pelvalin.fortuna.adapters.holders.KotlinHolder
import cz.pelvalin.fortuna.formatBonusPercentage
import cz.pelvalin.fortuna.pl.R
import fortuna.core.ticket.data.TicketItem
import app.core.ImageLoader2 as ImageLoader

@EpoxyModelClass
abstract class TicketItemAdapter(
    private val imageUrl: String?,
) : EpoxyModelWithHolder<TicketItemAdapter.TicketItemHolder>() {

    /**
     * This must be assigned before bind runs, because reading an unset lateinit property throws.
     */
    @EpoxyAttribute
    lateinit var ticketItem: TicketItem

    override fun bind(holder: TicketItemHolder) {
        with(holder) {
            // When imageUrl is null, no load is started and badgeIcon is left as it is.
            imageUrl?.let { badge ->
                Glide.with(badgeIcon)
                    .load(ImageLoader.buildPictureUrl(badgeIcon.context, badge, "original"))
                    .into(badgeIcon)
            }

            // A missing selectedOdd or odd value passes null to formatBonusPercentage.
            val selectedOddValue = formatBonusPercentage(ticketItem.selectedOdd?.value?.toDouble())
            // The leading space separates the odd from the name. When the formatter returns null,
            // only the name is shown.
            val odd = if (selectedOddValue != null) " $selectedOddValue" else ""
            name.text = "${ticketItem.name}$odd"
            desc.text = ticketItem.subName
        }
    }

    inner class TicketItemHolder : KotlinHolder() {
        val badgeIcon: ImageView by bind(R.id.badge)
        val name: TextView by bind(R.id.name)
        val desc: TextView by bind(R.id.desc)
    }
}
