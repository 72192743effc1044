/*
 * Shows a dropdown-style button labelled with the title of the selected item, followed by a
 * down-arrow icon. Clicks go to the state's onClicked callback, and the colours stay fixed to the
 * theme's normal button pair.
 */
package fortuna.feature.evlaFen.ui.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import fortuna.core.compose.ui.ods.SelectionButtonState

import melnotro.resources.CountryFlags
import melnotro.theme.Theme

@Composable
fun SelectionButton(
    state: SelectionButtonState,
    modifier: Modifier = Modifier
) {
    EvlaFenButton(
        onClick = state.onClicked,
        modifier = modifier,
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Theme.colors.buttonBackground,
            contentColor = Theme.colors.buttonContent
        ),
    ) {
        // If no item is selected, or the selected item's title is null, the label is empty. If
        // several items are selected, the first one in the list supplies the label.
        Text(state.items.firstOrNull { it.radioButtonState.isSelected }?.title.orEmpty())
        Spacer(modifier = Modifier.width(8.dp))
        Icon(painter = painterResource(CountryFlags.arrowDown), contentDescription = null)
    }
}
