/*
 * Draws a toolbar close icon button with the same click rule as the back arrow: the host activity
 * finishes only when the Koin-injected Checkable is not enabled. The Dark and Light variants
 * differ only in the theme colour they pass.
 */
package fortuna.core.toolbar.ui

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import fortuna.core.test.TestingTagsEnum
import melnotro.callbacks.Checkable
import melnotro.extensions.findActivity
import melnotro.resources.R
import melnotro.theme.Theme
import org.koin.androidx.compose.get

@Composable
fun DarkCloseButton() {
    CloseButton(get(), color = Theme.fegColors.iconInverse)
}

@Composable
fun LightCloseButton() {
    CloseButton(get(), color = Theme.fegColors.iconPrimary)
}

@Composable
fun CloseButton(
    navigationController: Checkable,
    modifier: Modifier = Modifier,
    color: Color,
) {
    val context = LocalContext.current
    IconButton(
        onClick = {
            // The controller did not handle the back navigation, so the host activity is closed.
            if (!navigationController.isEnabled()) findActivity(context).finish()
        },
        modifier = modifier.testTag(TestingTagsEnum.BackArrowButton.text),
    ) {
        // Only the drawable differs from BackArrowButton, and the tint always comes from the
        // caller's color argument.
        Icon(painterResource(R.drawable.ic_close), null, tint = color)
    }
}
