/*
 * Provides one reusable composable lambda that shows a default-coloured progress spinner as a
 * lazy-list item, with no padding, width or centering applied.
 */
package fortuna.feature.evlaFen.ui.topBettors

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTopBettorsScreen {

    // Loading indicator shown as a list item
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator()
    }

}
