package cz.pelvalin.fortuna.utils

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.Dimens
import cz.pelvalin.fortuna.pl.R

/** Shows the drawable [resId] at the start of the text, [sizeDp] square; 0 removes it. */
fun TextView.setStartDrawable(resId: Int, sizeDp: Int) {
    val drawable = if (resId != 0) ContextCompat.getDrawable(context, resId) else null
    val size = Dimens.dpToPx(context, sizeDp)
    drawable?.setBounds(0, 0, size, size)
    setCompoundDrawablesRelative(drawable, null, null, null)
}

/** The favourite star: filled when [favourite], else outlined. */
fun TextView.setFavouriteIcon(favourite: Boolean) {
    isSelected = favourite
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        if (favourite) R.drawable.ic_favourite_on else R.drawable.ic_favourite_off, 0, 0, 0,
    )
}

/** Shows [value]; without one the view and [hideViews] are hidden. */
fun TextView.setTextAndVisibility(value: String?, hideViews: List<View> = emptyList()) {
    text = value
    val visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    this.visibility = visibility
    hideViews.forEach { it.visibility = visibility }
}
