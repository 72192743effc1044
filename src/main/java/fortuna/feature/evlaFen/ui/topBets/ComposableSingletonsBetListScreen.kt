/*
 * Provides one reusable composable lambda that draws a progress spinner as a lazy-list item,
 * centered in a box padded 8dp from the top.
 */
package fortuna.feature.evlaFen.ui.topBets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import melnotro.theme.Theme

/**
 * The lambda's LazyItemScope receiver is what makes fillParentMaxWidth available, so the box spans
 * the list's full width.
 */
internal object ComposableSingletonsBetListScreen {

    // Loading indicator shown as a list item
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillParentMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Uses the theme's primary colour instead of the indicator's default.
            CircularProgressIndicator(
                color = Theme.colors.primary,
            )
        }
    }

}
