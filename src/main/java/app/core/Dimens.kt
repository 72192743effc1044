/*
 * dpToPx and its forwarder toPx round the scaled size to a whole pixel, while spToPx keeps the
 * fraction as a Float.
 */
package app.core

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Converts dp and sp sizes to pixels of the context's display.
 */
object Dimens {
    /**
     * At a display density of 2.625, 10 dp scales to 26.25 and rounds to 26.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).roundToInt()

    @JvmStatic
    fun toPx(context: Context, dp: Int): Int = dpToPx(context, dp)

    @JvmStatic
    fun spToPx(context: Context, sp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics)
}
