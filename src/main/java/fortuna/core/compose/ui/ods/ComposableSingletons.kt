/*
 * Defines two composable preview lambdas for the dropdown selector. One renders nothing. The other
 * builds a single DropdownState with "Item A" as its first argument and three enabled items whose
 * click handlers do nothing. It then draws that state twice in a 250 dp column, first plain and
 * then with searchable set.
 */
package fortuna.core.compose.ui.ods

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.toImmutableList

/**
 * Empty body, so this preview draws nothing.
 */
internal val dropdownPreview: @Composable () -> Unit = {
}

internal val dropdownItemsPreview: @Composable () -> Unit = {
    DropdownSelector.DropdownState(
        "Item A",
        listOf(
            DropdownSelector.DropdownItem("Item A", itemClicked = {}, enabled = true),
            DropdownSelector.DropdownItem("Item B", itemClicked = {}, enabled = true),
            DropdownSelector.DropdownItem("Item C", itemClicked = {}, enabled = true)
        ).toImmutableList()
    ).run {
        Column(
            Modifier.width(250.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // this@run is the DropdownState receiver of run, not the Column scope. Both calls
            // therefore render the same state object.
            DropdownSelector.Content(state = this@run)
            DropdownSelector.Content(state = this@run, searchable = true)
        }
    }

}
