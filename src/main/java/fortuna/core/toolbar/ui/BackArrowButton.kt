/*
 * Draws a toolbar back-arrow icon button. Its click closes the host activity unless the injected
 * Checkable reports itself enabled. Three parameterless variants fetch that Checkable from Koin
 * with get() and differ only in the theme icon colour they pass to BackArrowButton.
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
fun DarkBackArrowButton() {
    BackArrowButton(get(), color = Theme.fegColors.iconInverse)
}

@Composable
fun LightBackArrowButton() {
    BackArrowButton(get(), color = Theme.fegColors.iconPrimary)
}

@Composable
fun PrematchDetailBackArrowButton() {
    BackArrowButton(get(), color = Theme.fegColors.iconOnBrand)
}

@Composable
fun BackArrowButton(
    navigationController: Checkable,
    modifier: Modifier = Modifier,
    color: Color,
) {
    // The context is captured during composition because the click lambda runs outside it and
    // cannot read composition locals; findActivity later resolves the activity from this context.
    val context = LocalContext.current
    IconButton(
        onClick = {
            // The controller did not handle the back navigation, so the host activity is closed.
            if (!navigationController.isEnabled()) findActivity(context).finish()
        },
        modifier = modifier.testTag(TestingTagsEnum.BackArrowButton.text),
    ) {
        Icon(painterResource(R.drawable.ic_arrow_back), null, tint = color)
    }
}
