package melnotro.util

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * A size in dp as pixels of this context's display.
 */
fun Context.dpToPx(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).roundToInt()
