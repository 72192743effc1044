/*
 * Fills an empty-favourites placeholder once, when the holder is created, with a star image, a
 * localised promo line and a localised subtext that shows a star glyph inline. Nothing is bound
 * afterwards, so the content never depends on a list item.
 */
package cz.pelvalin.fortuna.adapters.holders.live

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.fonts.GoogleMaterial
import fortuna.core.localisation.domain.StringKey
import melnotro.localisation.LocalisationManager
import app.ui.typeface.CustomTypefaceSpan
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FavoritePlaceHolder(itemView: View) : RecyclerView.ViewHolder(itemView), KoinComponent {

    private val localisation: LocalisationManager by inject()

    init {
        itemView.findViewById<ImageView>(R.id.placeholder_font_icon).setImageResource(R.drawable.ic_star_empty)
        itemView.findViewById<TextView>(R.id.placeholder_text).text =
            localisation[StringKey.FAVOURITE_LIVE_PROMO]

        val starIcon = GoogleMaterial.Icon.gmd_star_border.string
        val text = localisation[StringKey.FAVOURITE_LIVE_EMPTY].replace("#star#", starIcon)
        // The #star# token becomes the icon glyph, and indexOf finds only its first occurrence, so
        // only that one gets the icon typeface span. With no token, startIconAt is -1 and the text
        // shows without a span.
        val startIconAt = text.indexOf(starIcon)
        val string = SpannableStringBuilder(text)
        if (startIconAt >= 0) {
            string.setSpan(
                CustomTypefaceSpan(GoogleMaterial.getTypeface(itemView.context)),
                startIconAt,
                startIconAt + starIcon.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        itemView.findViewById<TextView>(R.id.placeholder_subtext).text = string
    }
}
