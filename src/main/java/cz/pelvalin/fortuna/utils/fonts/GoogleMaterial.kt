package cz.pelvalin.fortuna.utils.fonts

import android.content.Context
import android.graphics.Typeface

/**
 * The Material icon font: its typeface and the code points of the icons the app draws as text.
 * The app holds no icon font file, so the typeface is the system default one.
 */
class GoogleMaterial {

    enum class Icon(private val character: Char) {
        gmd_close('\ue5cd'),
        gmd_info('\ue88e'),
        gmd_star_border('\ue83a');

        val string: String
            get() = character.toString()
    }

    companion object {
        @JvmStatic
        fun getTypeface(context: Context?): Typeface = Typeface.DEFAULT
    }
}
