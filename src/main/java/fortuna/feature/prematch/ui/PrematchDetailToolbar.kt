/*
 * Draws the prematch detail toolbar through DarkFortunaToolbar, then passes the same background
 * color to SystemUiColors. The caller's primary and trailing lambdas run with
 * PrematchDetailToolbarScopeImpl as their receiver, so a call such as Title or BackArrow inside a
 * slot draws the dark component.
 */
package fortuna.feature.prematch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import fortuna.core.chat.model.ScreenName
import fortuna.core.test.TestingTagsEnum
import fortuna.core.toolbar.ui.DarkFortunaToolbar
import fortuna.core.toolbar.ui.SystemUiColors
import melnotro.toolbar.ToolbarScope

@Composable
fun PrematchDetailToolbar(
    background: Color,
    backgroundUrl: String? = null,
    primaryContent: @Composable ToolbarScope.() -> Unit = {},
    trailingContent: @Composable ToolbarScope.() -> Unit = {}
) {
    DarkFortunaToolbar(
        // The content slots are rendered against the prematch scope, not the toolbar's own receiver
        { primaryContent(PrematchDetailToolbarScopeImpl) },
        { trailingContent(PrematchDetailToolbarScopeImpl) },
        backgroundUrl = backgroundUrl,
        modifier = Modifier
            .background(background)
            .wrapContentSize()
            .testTag(TestingTagsEnum.PrematchDetailToolbar.text),
        screenName = ScreenName.MATCH_DETAIL
    )
    // Receives the toolbar's own color, so the system UI matches it.
    SystemUiColors(background)
}
