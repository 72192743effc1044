package melnotro.image

import android.content.Context

/**
 * Looks up the app's pictures by name.
 */
object ImageHelper {
    /**
     * The id of the app's drawable called [name], or null when there is no context or the app has no
     * drawable of that name.
     */
    @JvmStatic
    fun getImage(context: Context?, name: String): Int? =
        context?.resources?.getIdentifier(name, "drawable", context.packageName)?.takeIf { it != 0 }
}
