/*
 * Holds a lazy-item lambda that adds 4 dp of vertical space, and a tab lambda that layers an inner
 * shadow over a theme-colored fill.
 */
package fortuna.feature.prematch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fortuna.core.compose.ui.innerShadow
import melnotro.theme.Theme

object ComposableSingletonsPrematchOfferTabKt {
    /**
     * Adds 4 dp of height and no width.
     */
    val `toolbarComposable`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(4.dp))
    }

    val `offerTabComposable`: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize()) {
            // Drawn first, so it sits beneath the shadow layer; both children fill the outer Box.
            Box(Modifier.fillMaxSize().background(Theme.fegColors.background))
            // Placed last in the Box, so it draws over the fill above.
            Box(Modifier.fillMaxSize().innerShadow(8.dp, 0.dp, 12.dp, 0.3f, 0.dp, 12.dp))
        }
    }
}
