package fortuna.core.compose.ui

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import melnotro.resources.R
import melnotro.theme.Theme

/**
 * The bell of a match header: it shows whether notifications for the match are on and switches
 * them with [onClick].
 */
@Composable
fun NotificationToggleButton(
    isActive: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            painter = painterResource(if (isActive) R.drawable.ic_notifications_on else R.drawable.ic_notifications_off),
            contentDescription = null,
            tint = if (isActive) Theme.colors.primary else Theme.colors.textPrimary,
        )
    }
}
