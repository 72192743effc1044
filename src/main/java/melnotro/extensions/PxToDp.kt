package melnotro.extensions

import android.content.Context
import kotlin.math.roundToInt

/** Pixels of this context's display in density-independent pixels. */
fun Context.pxToDp(px: Int): Int = (px / resources.displayMetrics.density).roundToInt()
