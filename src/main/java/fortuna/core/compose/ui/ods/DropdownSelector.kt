/*
 * Shows a read-only, single-line field with the caller's label and an arrow icon, anchored to a
 * drop-down list of items. The caller owns all of the data. State holds the text to display and
 * the items, and each Item carries its own click callback and whether it shows a check mark. The
 * component remembers only whether the list is open. Picking an item runs that item's callback and
 * closes the list, but the displayed text changes only when the caller passes a new State.
 */
package fortuna.core.compose.ui.ods

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import melnotro.resources.Drawables
import melnotro.theme.Theme

object DropdownSelector {
    /**
     * The field shows current exactly as given; it is not derived from items. The caller must
     * therefore keep it in step with whichever item has isSelected set.
     */
    data class State(
        val current: String,
        val items: kotlinx.collections.immutable.ImmutableList<Item>,
    )

    /**
     * isSelected only decides whether the check icon is drawn for that row. Several items can be
     * marked at once, and nothing here stops that.
     */
    data class Item(
        val title: String,
        val onSelected: () -> Unit,
        val isSelected: Boolean,
    )

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        modifier: Modifier = Modifier.fillMaxWidth(),
        state: State,
        initialExpand: Boolean = false,
    ) {
        /**
         * initialExpand seeds the open flag only on first composition. remember keeps that first
         * value, so later changes to the argument have no effect.
         */
        var isExpanded by remember { mutableStateOf(initialExpand) }
        /**
         * The callback ignores the value it is handed and flips the flag instead. Each tap on the
         * anchor therefore toggles the list between open and closed.
         */
        ExposedDropdownMenuBox(
            expanded = isExpanded,
            onExpandedChange = { isExpanded = !isExpanded },
            modifier = modifier,
        ) {
            // The same source is passed to both the field and its decoration box, so the
            // decoration can follow the field's focus and press state when choosing its colors.
            val interactionSource = remember { MutableInteractionSource() }
            val current = state.current
            // readOnly plus an empty onValueChange means typing never edits the text. menuAnchor
            // marks this field as the anchor that the menu is positioned against.
            BasicTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .menuAnchor(),
                value = current,
                onValueChange = {
                },
                readOnly = true,
                textStyle = Theme.typography.body1.copy(color = Theme.colors.textPrimary),
                singleLine = true,
                interactionSource = interactionSource,
                decorationBox = { innerTextField ->
                    TextFieldDefaults.DecorationBox(
                        value = current,
                        innerTextField = innerTextField,
                        enabled = true,
                        visualTransformation = VisualTransformation.None,
                        interactionSource = interactionSource,
                        singleLine = true,
                        isError = false,
                        placeholder = {},
                        trailingIcon = {
                            Icon(
                                painter = painterResource(
                                    if (isExpanded) Drawables.iconExpanded else Drawables.iconCollapsed,
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(width = 12.dp, height = 8.dp),
                                tint = Theme.colors.textPrimary,
                            )
                        },
                        shape = RoundedCornerShape(2.dp),
                        colors = ExposedDropdownMenuDefaults.textFieldColors(
                            focusedTextColor = Theme.colors.textPrimary,
                            focusedContainerColor = Theme.colors.focusBackground,
                            unfocusedContainerColor = Theme.colors.focusBackground,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                        ),
                        contentPadding = TextFieldDefaults.contentPaddingWithoutLabel(
                            top = 10.dp,
                            bottom = 0.dp,
                        ),
                    )
                },
            )
            // exposedDropdownSize(true) sizes the menu to the anchor's width. onDismissRequest
            // closes it when the user taps outside the menu or presses back.
            DropdownMenu(
                expanded = isExpanded,
                onDismissRequest = { isExpanded = false },
                modifier = Modifier
                    .exposedDropdownSize(true)
                    .background(color = Theme.colors.focusBackground),
            ) {
                // Rows appear in list order. An empty list still opens, but as a menu with no
                // rows.
                state.items.forEach {
                    // On click, the item's callback runs first and the menu closes afterwards. Any
                    // selection change the callback makes therefore arrives through a new State on
                    // the next composition.
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = it.title,
                                color = Theme.colors.textPrimary,
                            )
                        },
                        onClick = {
                            it.onSelected()
                            isExpanded = false
                        },
                        modifier = Modifier.fillMaxWidth(),
                        trailingIcon = {
                            if (it.isSelected) {
                                // The icon is drawn only for items with isSelected true. Other
                                // rows leave the trailing slot empty.
                                Icon(
                                    painter = painterResource(Drawables.iconSelected),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(width = 18.dp, height = 14.dp),
                                    tint = Theme.colors.textPrimary,
                                )
                            }
                        },
                        colors = MenuDefaults.itemColors(),
                    )
                }
            }
        }
    }
}
