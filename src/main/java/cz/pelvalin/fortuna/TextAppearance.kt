package cz.pelvalin.fortuna

import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Sets the text appearance style [resId] on every API level. */
fun TextView.setTextAppearanceCompat(resId: Int) {
    TextViewCompat.setTextAppearance(this, resId)
}

fun TextView.setTextStyle(resId: Int) = setTextAppearanceCompat(resId)

fun TextView.applyTextAppearance(resId: Int) = setTextAppearanceCompat(resId)
