/*
 * Draws a chip search field from a FortunaChipTextFieldState: a title, a row of picked chips, and
 * a single-line text field. It holds no state of its own. Typing, chip taps and clear taps are all
 * forwarded to callbacks in the state, so the shown text and chips change only after the state's
 * owner updates them. The caller's FocusRequester is attached to the text field so the caller can
 * move focus into it. Every focus change is reported back through onFocusChanged.
 */
package fortuna.core.filter.ui.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import app.ui.chipfield.FortunaChipTextFieldState
import melnotro.theme.Theme

/**
 * The search field of a filter (FortunaTextFieldWithDropdown): its title, the picked items as chips (a tap takes one
 * off), and the text, whose focus opens the dropdown of suggestions.
 */
@Composable
fun fortunaChipTextView(
    state: FortunaChipTextFieldState,
    requester: FocusRequester,
    onFocusChanged: (Boolean) -> Unit,
) {
    // The column fills the width, so the chip row and the text field both span the full width.
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(text = state.title, color = Theme.fegColors.textPrimary, style = Theme.typography.body1)
        // The chip row is left out while no chip is picked, so its vertical padding leaves no
        // empty gap under the title.
        if (state.chipItems.isNotEmpty()) {
            // The row scrolls sideways instead of wrapping, so many chips stay on one line. The
            // remembered scroll state keeps its position across recompositions.
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()).padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // background and clickable come before padding, so both the rounded background and
                // the tap area include the 12 by 6 dp inner padding.
                state.chipItems.forEach { chip ->
                    Text(
                        text = chip.title,
                        color = Theme.fegColors.chipText,
                        modifier = Modifier
                            .background(Theme.fegColors.selectedChip, RoundedCornerShape(16.dp))
                            .clickable { chip.onClick.invoke() }
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                    )
                }
            }
        }
        // The field is controlled: its value is read from state.text, and onValueChange only
        // forwards the new text. A keystroke shows only after the owner writes the new text back
        // into the state.
        TextField(
            value = state.text,
            onValueChange = { state.onTextChanged.invoke(it) },
            placeholder = { Text(text = state.hint) },
            singleLine = true,
            trailingIcon = {
                if (state.text.isNotEmpty()) {
                    // The clear button appears only while there is text. It does not empty the
                    // field itself but calls onClearClicked.
                    IconButton(onClick = { state.onClearClicked.invoke() }) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                }
            },
            colors = TextFieldDefaults.textFieldColors(
                textColor = Theme.fegColors.textPrimary,
                backgroundColor = Theme.fegColors.inputBackground,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(requester)
                .onFocusChanged { onFocusChanged(it.isFocused) },
        )
    }
}
