package melnotro.util

import android.content.Context

/**
 * Screen measures for sizing views.
 */
object DisplayUtils {
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
