package cz.pelvalin.fortuna.utils.fonts

import android.content.Context
import android.graphics.Typeface

/**
 * The icons the app writes as text (close, favourite star, info). The material icon font is not
 * bundled, so each icon is the Unicode symbol of the same meaning in the default typeface.
 */
class GoogleMaterial {
    enum class Icon(val string: String) {
        gmd_close("\u2715"),
        gmd_star_border("\u2606"),
        gmd_info("\u24D8"),
    }

    companion object {
        fun getTypeface(context: Context?): Typeface = Typeface.DEFAULT
    }
}
