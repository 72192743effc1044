/*
 * Shows an inspirations section only while the state reports it enabled. On entering composition
 * it asks the state to refresh, then stacks each item as a ticket row with 8dp gaps. When an
 * all-inspirations entry is present, a full-width redirect button follows, with its three text
 * parts and its click handler taken from that entry.
 */
package fortuna.feature.evlaFen.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import fortuna.core.compose.ui.RedirectButton
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.evlaFen.ui.common.UserTicketsItem
import melnotro.evlafen.UserTicketState
import app.inspiration.InspirationWidgetState
import melnotro.theme.Theme

@Composable
fun InspirationWidget(
    state: InspirationWidgetState,
    modifier: Modifier = Modifier
) {
    if (state.isEnabled) {
        // Keyed on Unit, so the refresh runs once when this enabled branch enters composition, not
        // on every recomposition; if isEnabled goes false and back to true, it runs again.
        LaunchedEffect(Unit) {
            state.onRefresh()
        }

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each item is cast to UserTicketState, so an item of any other type throws
            // ClassCastException.
            state.items.forEach { userTicketState ->
                UserTicketsItem(userTicketState as UserTicketState)
            }
            state.allInspirations?.let { allInspirations ->
                RedirectButton(
                    Modifier
                        .fillMaxWidth()
                        .testTag(TestingTagsEnum.HomepageEvlaFenButton.text),
                    prefix = allInspirations.prefix,
                    accent = allInspirations.middle,
                    postfix = allInspirations.postfix,
                    accentColor = Theme.colors.primary,
                    onClick = { allInspirations.onClicked() }
                )
            }
        }
    }
}
