package app.core

import android.content.Context
import kotlin.math.roundToInt

/**
 * Sizes of the screen in pixels; a stream is shown 16:9 across the screen's width. Without a
 * context (a view not attached yet) each size is 0.
 */
class ScreenDimens {
    companion object {
        fun getScreenWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

        fun screenWidth(context: Context?): Int = getScreenWidth(context)

        fun getWidth(context: Context?): Int = getScreenWidth(context)

        fun getHeight(context: Context?): Int = context?.resources?.displayMetrics?.heightPixels ?: 0

        fun width(context: Context?): Int = getWidth(context)

        fun height(context: Context?): Int = getHeight(context)

        fun getStreamHeight(context: Context?): Int = (getScreenWidth(context) * 9 / 16.0).roundToInt()
    }
}
