/*
 * Renders a dropdown-style picker: an outlined button that shows the checked item's title, and a
 * modal bottom sheet that lists every item with a radio button. SelectionButtonLayout owns one
 * sheet state and one coroutine scope, and both the opening and closing paths use them. It passes
 * the caller's render lambda a copy of the state whose onClicked opens the sheet. The sheet body
 * is the two-argument SelectionButton overload, which stacks Title over Items. Picking an item or
 * tapping the close icon hides the sheet through the same onClose callback.
 */
package fortuna.core.compose.ui.ods

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.compose.ui.FortunaRadioButton
import melnotro.theme.Theme
import kotlinx.coroutines.launch

/**
 * Draws one clickable row for each entry in state.items, in list order; an empty list draws no
 * rows.
 */
@Composable
fun Items(state: SelectionButtonState, onClose: () -> Unit) {
    state.items.forEach {
        val nonNullItem = remember(it) { it }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The close callback runs before the item's own handler, so hiding the sheet
                    // is already launched when the selection logic runs.
                    onClose.invoke()
                    nonNullItem.onClicked()
                }
                .padding(
                    horizontal = 16.dp,
                    vertical = 14.dp
                ),
            horizontalArrangement = Arrangement.Start
        ) {
            FortunaRadioButton(nonNullItem.radioButtonState)
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = nonNullItem.title,
                color = Theme.colors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

/**
 * The trigger button; tapping it calls state.onClicked, which SelectionButtonLayout replaces with
 * a call that opens the sheet.
 */
@Composable
fun SelectionButton(
    state: SelectionButtonState,
    modifier: Modifier = Modifier
) {
    // A dark theme gets the dark border colour; any other theme gets the light one, while the
    // container colour stays borderPrimaryLight either way.
    val outlineColor = if (!Theme.colors.isLight) Theme.colors.borderPrimaryDark else Theme.colors.borderPrimaryLight
    val borderStroke = BorderStroke(2.dp, outlineColor)
    OutlinedButton(
        onClick = { state.onClicked() },
        modifier = modifier,
        enabled = state.enabled,
        shape = RoundedCornerShape(2.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Theme.colors.borderPrimaryLight,
            contentColor = Theme.colors.textPrimary,
            disabledContentColor = Theme.colors.secondary
        ),
        border = borderStroke,
    ) {
        val textStyle = Theme.typography.body1.copy(fontWeight = FontWeight.Bold)
        // Shows the title of the checked item, or nothing when no item is checked
        val filteredItem = state.items.firstOrNull { it.radioButtonState.isSelected }
        Text(
            text = filteredItem?.title ?: "",
            lineHeight = 20.sp,
            style = textStyle
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The chevron follows the enabled flag: primary colour when enabled, secondary when
        // disabled, matching disabledContentColor.
        Icon(
            painter = painterResource(id = melnotro.ui.R.drawable.ic_chevron_down),
            contentDescription = null,
            tint = if (state.enabled) Theme.colors.primary else Theme.colors.secondary
        )
    }
}

/**
 * Kotlin tells this overload apart from the button by its parameters, since this one takes an
 * onClose lambda instead of a Modifier; it is the body of the sheet, not the button.
 */
@Composable
fun SelectionButton(state: SelectionButtonState, onClose: () -> Unit) {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Title(state = state, onClose = onClose)
        Spacer(modifier = Modifier.height(30.dp))
        Items(state = state, onClose = onClose)
    }
}

@Composable
fun SelectionButtonLayout(
    state: SelectionButtonState?,
    modifier: Modifier = Modifier,
    render: @Composable (SelectionButtonState) -> Unit
) {
    // With skipHalfExpanded set, show() opens the sheet straight to fully expanded instead of
    // stopping halfway.
    val sheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )
    val scope = rememberCoroutineScope()
    // If state is null, nothing is composed at all, and that includes the caller's render content.
    state?.let {
        ModalBottomSheetLayout(
            sheetContent = {
                SelectionButton(state) {
                    // hide() is a suspend function, so it runs in the remembered scope instead of
                    // inside the click callback.
                    scope.launch {
                        sheetState.hide()
                    }
                }
            },
            modifier = modifier,
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(
                topStart = 8.dp,
                topEnd = 8.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            ),
            sheetBackgroundColor = Theme.colors.focusBackground
        ) {
            // Only onClicked is replaced in the copy, so tapping the rendered button opens the
            // sheet and never runs the original state.onClicked. Items keep their own callbacks.
            render(
                state.copy(
                    onClicked = {
                        scope.launch {
                            sheetState.show()
                        }
                    }
                )
            )
        }
    }
}

/**
 * Header row: the title sits at the start and a close icon sits at the end. The icon calls onClose
 * directly, so it hides the sheet without selecting any item.
 */
@Composable
private fun Title(state: SelectionButtonState, onClose: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = state.title,
            color = Theme.colors.textPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium
        )
        Icon(
            painter = painterResource(id = melnotro.ui.R.drawable.ic_close),
            contentDescription = "",
            modifier = Modifier.clickable {
                onClose.invoke()
            },
            tint = Theme.colors.primary
        )
    }
}
