/*
 * Shows a chip text field with a dropdown beneath it that appears only while the field reports
 * focus, inside a parent driven by scrollState. Each layout pass records the column's offset in
 * the scrolled content. An effect then scrolls the parent to that offset. The dropdown height is
 * chosen once from the screen height, and select-all clears focus.
 */
package fortuna.core.filter.ui.filter

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.chipfield.FortunaTextFieldWithDropdownState

@Composable
fun FortunaTextFieldWithDropdown(
    state: FortunaTextFieldWithDropdownState,
    modifier: Modifier = Modifier,
    scrollState: ScrollState
) {
    // Set only through the chip view's callback; it gates both the dropdown and the scroll effect.
    var textViewFocused by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    var positionToScroll by remember { mutableStateOf(0)}
    val screen = LocalConfiguration.current.screenHeightDp.dp
    // Dropdown height depends on the screen height
    var dropdownHeight: Dp by remember {
        mutableStateOf(
            when {
                screen > 800.dp -> 288.dp
                // A 750dp screen fails the first branch and lands here, giving 200dp.
                screen <= 800.dp && screen >= 700.dp -> 200.dp
                else -> 148.dp
            }
        )
    }

    // The effect is keyed on scrollState.value, so any scroll while the field has focus reruns it
    // and snaps the parent back to positionToScroll.
    LaunchedEffect(textViewFocused, scrollState.value) {
        if (textViewFocused) {
            scrollState.scrollTo(positionToScroll)
        }
    }

    Column(
        modifier = modifier
            .onGloballyPositioned {
                // Y offset in the scrolled content (its offset in root plus the scroll so far), in
                // pixels, taken before the padding; scrollTo also takes pixels.
                positionToScroll = it.positionInRoot().y.toInt() + scrollState.value
            }
            .padding(vertical = 8.dp, horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        fortunaChipTextView(
            state = state.chipTextFieldState,
            requester = focusRequester
        ) { textViewFocused = it }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .imePadding(),
            contentAlignment = Alignment.TopStart
        ) {
            if (textViewFocused) {
                // The Spacer and the dropdown both start at TopStart and overlap, so the Spacer
                // only makes the Box at least dropdownHeight tall.
                Spacer(Modifier.height(dropdownHeight))
                fortunaDropdown(
                    state = state.dropdownState,
                    dropdownHeight = dropdownHeight,
                    onSelectAllClick = { focusManager.clearFocus() }
                )
            }
        }
    }
}
