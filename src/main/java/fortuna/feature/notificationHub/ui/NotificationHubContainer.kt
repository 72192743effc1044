/*
 * Draws the notification hub: a title, the new count, and a lazy list of the notifications in the
 * order the state holds them. Each row's style comes from NotificationHubViewModel.status. Taps go
 * back to the view model: the row calls onRead and the delete button calls onDelete. The list
 * redraws when either of these updates uiState.
 */
package fortuna.feature.notificationHub.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.pelvalin.fortuna.pl.R
import fortuna.core.notificationHub.domain.model.NotificationStatus
import fortuna.feature.notificationHub.presentation.NotificationHubViewModel
import melnotro.theme.Theme
import org.koin.androidx.compose.koinViewModel

/**
 * The notification hub of the shell's bottom sheet: the new count, then the notifications, newest first as the server
 * sends them; a tap marks one read, its delete button removes it.
 */
@Composable
fun NotificationHubContainer(viewModel: NotificationHubViewModel = koinViewModel()) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.notification_hub_title), style = Theme.typography.h2, color = Theme.colors.textPrimary)
        // The new count fills the format argument of the string resource.
        Text(stringResource(R.string.notification_hub_new, state.newCount), style = Theme.typography.body2, color = Theme.colors.textSecondary)
        LazyColumn {
            // Items are keyed by their id, with 0 standing in for a missing id.
            items(state.notifications, key = { it.id ?: 0L }) { notification ->
                val message = notification.body?.message
                // NEW and DISPLAYED both count as unread here. Only READ gets the plain body style
                // and the primary text colour.
                val unread = viewModel.status(notification) != NotificationStatus.READ
                Row(
                    Modifier.fillMaxWidth().clickable { viewModel.onRead(notification) }.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f)) {
                        Text(
                            message?.headline.orEmpty(),
                            style = if (unread) Theme.typography.h2 else Theme.typography.body1,
                            color = if (unread) Theme.colors.primary else Theme.colors.textPrimary,
                        )
                        Text(message?.message.orEmpty(), style = Theme.typography.body2, color = Theme.colors.textSecondary)
                    }
                    // The button handles its own click, so tapping it calls onDelete and not the
                    // row's onRead.
                    TextButton(onClick = { viewModel.onDelete(notification) }) {
                        Text(stringResource(R.string.notification_hub_delete))
                    }
                }
            }
        }
    }
}
