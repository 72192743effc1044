package fortuna.core.compose.ui

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.Fragment

/**
 * The fragment hosting a composition, for composables that embed child fragments in it.
 */
val LocalFragment = staticCompositionLocalOf<Fragment> { error("No fragment provided") }
