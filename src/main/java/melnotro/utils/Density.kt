/*
 * Two dp-to-pixel helpers, both delegating to Dimens.dpToPx.
 */
package melnotro.utils

import android.content.Context
import androidx.fragment.app.Fragment
import app.core.Dimens

fun dpToPx(context: Context, dp: Int): Int = Dimens.dpToPx(context, dp)

fun Fragment.dpToPx(dp: Int): Int = Dimens.dpToPx(requireContext(), dp)
