/*
 * Renders a horizontally scrolling row of filter buttons, one per entry in the state's button
 * list, with each click forwarded to that entry's own handler. Colours are picked per button from
 * its isSelected flag. The row carries a test tag so that UI tests can find it.
 */
package fortuna.feature.evlaFen.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import fortuna.core.test.TestingTagsEnum
import melnotro.theme.Theme
import melnotro.evlafen.TimeFilterButtonState
import melnotro.evlafen.TimeFilterState

@Composable
fun TimeFilter(state: TimeFilterState, modifier: Modifier = Modifier) {
    LazyRow(
        modifier = modifier.testTag(TestingTagsEnum.EvlaFenTimeFilters.text),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The button list is cast to TimeFilterButtonState so that items can iterate it. No keys
        // are passed, so Compose tells the entries apart only by their position in the list.
        items(state.buttons as List<TimeFilterButtonState>) { button ->
            EvlaFenButton(
                onClick = { button.onClick.invoke() },
                // Selected filters use the primary colour pair, the rest the secondary one
                colors = if (button.isSelected) {
                    ButtonDefaults.buttonColors(
                        backgroundColor = Theme.colors.primary,
                        contentColor = Theme.colors.onPrimary,
                    )
                } else {
                    ButtonDefaults.buttonColors(
                        backgroundColor = Theme.colors.secondary,
                        contentColor = Theme.colors.onSecondary,
                    )
                },
            ) {
                // maxLines = 1 keeps each label on a single line, so every button in the row stays
                // one line high.
                Text(button.text, maxLines = 1)
            }
        }
    }
}
