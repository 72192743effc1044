/*
 * Static wrappers over ResourcesCompat that give callers a drawable or a font by resource id. The
 * load methods are aliases that delegate to getDrawable and loadFont and return the same result.
 */
package melnotro.resources

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

/**
 * Loads drawables and fonts from resources on every API level.
 */
object DrawableLoader {
    @JvmStatic
    fun getDrawable(resources: Resources, id: Int, theme: Resources.Theme?): Drawable? =
        ResourcesCompat.getDrawable(resources, id, theme)

    @JvmStatic
    fun loadDrawable(resources: Resources, id: Int, theme: Resources.Theme?): Drawable? = getDrawable(resources, id, theme)

    @JvmStatic
    fun loadFont(context: Context, id: Int): Typeface? = ResourcesCompat.getFont(context, id)

    @JvmStatic
    fun loadTypeface(context: Context, id: Int): Typeface? = loadFont(context, id)
}
