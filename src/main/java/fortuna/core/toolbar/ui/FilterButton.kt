/*
 * Draws a toolbar filter icon button in two tint variants that share one private renderer. The
 * public variants differ only in the theme icon color they pass down. The private function draws
 * nothing for HIDDEN and otherwise picks the plain or active filter icon from the state.
 */
package fortuna.core.toolbar.ui

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import fortuna.core.test.TestingTagsEnum
import melnotro.resources.Drawables
import melnotro.theme.Theme

@Composable
fun DarkFilterButton(
    modifier: Modifier = Modifier,
    filterButtonState: FilterButtonState,
    onButtonClick: () -> Unit,
) {
    val color = Theme.fegColors.iconInverse
    FilterButton(
        modifier = modifier,
        state = filterButtonState,
        onButtonClick = onButtonClick,
        color = color,
    )
}

@Composable
fun LightFilterButton(
    modifier: Modifier = Modifier,
    filterButtonState: FilterButtonState,
    onButtonClick: () -> Unit,
) {
    val color = Theme.fegColors.iconPrimary
    FilterButton(
        modifier = modifier,
        state = filterButtonState,
        onButtonClick = onButtonClick,
        color = color,
    )
}

@Composable
private fun FilterButton(
    modifier: Modifier = Modifier,
    state: FilterButtonState,
    onButtonClick: () -> Unit,
    color: Color,
) {
    // Returning before IconButton means HIDDEN emits no composable at all, so the button takes no
    // layout space and its test tag cannot be found.
    if (state == FilterButtonState.HIDDEN) return
    IconButton(
        onClick = onButtonClick,
        modifier = modifier.testTag(TestingTagsEnum.Filter.text),
    ) {
        val iconResource =
            when (state) {
                FilterButtonState.DEFAULT -> Drawables.icFilter
                FilterButtonState.FILTERED -> Drawables.icFilterActive
                // The when expression must cover every state to compile, even though the early
                // return already handles HIDDEN.
                FilterButtonState.HIDDEN -> Drawables.icFilter
            }
        Icon(
            painter = painterResource(iconResource),
            contentDescription = null,
            tint = color,
        )
    }
}
