/*
 * Holds a shared composable that fills its parent with a Box. It draws the bar background first
 * and the shadow second, so the shadow is painted over the background.
 */
package cz.pelvalin.fortuna.fragments.prematch

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object StakeSplitComposableSingletons {
    // Full-size box layering the bar background and its shadow
    internal val lambda1: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize()) {
            renderBarBackground()
            renderBarShadow()
        }
    }
}
