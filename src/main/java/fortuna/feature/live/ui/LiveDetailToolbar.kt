/*
 * Builds the live-detail toolbar. It hands the background color to SystemUiColors, then renders
 * SimpleFortunaToolbar at wrapped height with both content slots and the optional background URL.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import fortuna.core.toolbar.ui.SimpleFortunaToolbar
import fortuna.core.toolbar.ui.SystemUiColors

@Composable
fun LiveDetailToolbar(
    background: Color,
    backgroundUrl: String? = null,
    primaryContent: @Composable LiveDetailToolbarScopeImpl.() -> Unit = {},
    trailingContent: @Composable LiveDetailToolbarScopeImpl.() -> Unit = {},
) {
    SystemUiColors(background)
    SimpleFortunaToolbar(
        Modifier.wrapContentHeight(),
        {
            // Both slots run with the same LiveDetailToolbarScopeImpl value as receiver, so slot
            // content can call that scope's members.
            primaryContent(LiveDetailToolbarScopeImpl)
        },
        {
            trailingContent(LiveDetailToolbarScopeImpl)
        },
        backgroundUrl,
    )
}
