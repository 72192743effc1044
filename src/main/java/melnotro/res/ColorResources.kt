@file:JvmName("ColorResources")

package melnotro.res

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource as composeColorResource

/**
 * A colour resource read in composition, as the packed long that Java callers hold (TabScreenStyle).
 */
@Composable
fun colorResource(@ColorRes id: Int): Long = composeColorResource(id).value.toLong()
