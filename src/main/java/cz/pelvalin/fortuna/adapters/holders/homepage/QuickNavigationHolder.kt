/*
 * Binds one homepage quick-navigation item into a row: label, line limits, icon tint and icon
 * bitmap. bind must run on every reuse of the holder, because it sets each of these every time.
 * resolveBitmap chooses between the Koin-injected decoder and generator by icon subtype. The
 * companion's maxLinesFor computes the line limit without needing a holder.
 */
package cz.pelvalin.fortuna.adapters.holders.homepage

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.isBlankString
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.pl.R
import fortuna.feature.menu.presentation.NavigationState.Item
import fortuna.feature.menu.presentation.NavigationState.Item.ItemIcon
import fortuna.feature.menu.presentation.RibbonState
import melnotro.image.BitmapDecoder
import melnotro.image.BitmapGenerator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class QuickNavigationHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView), KoinComponent {
    private val decoder: BitmapDecoder by inject()
    private val generator: BitmapGenerator by inject()

    val nameText: TextView = itemView.findViewById(R.id.quicknavigation_name)
    val iconView: ImageView = itemView.findViewById(R.id.imageView_icon)

    fun bind(
        quickItem: Item,
        secondMaxLines: Int,
    ) {
        nameText.text = quickItem.label
        nameText.minLines = secondMaxLines
        // minLines comes from the caller and maxLines from the item alone, so a recycled row never
        // keeps the previous item's limits.
        nameText.maxLines = maxLinesFor(quickItem)
        if (quickItem.ribbonState is RibbonState.Visible) {
            iconView.setColorFilter(
                iconView.context.resources.getColor(R.color.homepageQuickNavigationHotIconColor),
            )
        } else {
            iconView.setColorFilter(
                iconView.context.resources.getColor(R.color.homepageQuickNavigationIconColor),
            )
        }
        // A null bitmap (NoneIcon) clears the image view, so it never keeps a bitmap from an
        // earlier bind.
        resolveBitmap(quickItem.icon, decoder, generator)?.let {
            iconView.setImageBitmap(it)
        } ?: iconView.setImageDrawable(null)
    }

    private fun resolveBitmap(
        icon: ItemIcon,
        decoder: BitmapDecoder,
        generator: BitmapGenerator,
    ): Bitmap? {
        // Base64 icons are decoded, and EmptyIcon gets a bitmap generated with the row's context.
        // NoneIcon and any other subtype yield null.
        return when (icon) {
            is ItemIcon.Base64Icon -> decoder.decode(icon.base64)
            is ItemIcon.EmptyIcon -> generator.generate(itemView.context)
            is ItemIcon.NoneIcon -> null
            else -> null
        }
    }

    companion object {
        fun maxLinesFor(item: Item): Int {
            // Example: a label for which isBlankString is true gets 2 lines when
            // LocalConfig.isSite("CP", "HR") holds and 3 otherwise, while any other label gets 1.
            return if (item.label.isBlankString()) {
                if (LocalConfig.isSite("CP", "HR")) 2 else 3
            } else {
                1
            }
        }
    }
}
