/*
 * Draws a full-width snackbar card holding an icon and a message, and isError switches the card
 * colour and the icon. An outer box pads the card by 16dp, and a row lays out a 24dp icon, an 8dp
 * gap and text that fills the remaining width.
 */
package fortuna.core.compose.ui.snackbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import melnotro.resources.Drawables
import melnotro.theme.Theme as AppTheme

@Composable
fun SnackbarMessage(
    message: String,
    isError: Boolean,
    cornerRadius: Dp = 8.dp
) {
    // The icon tint and the text style both use contentColor, so the two always match.
    val contentColor = if (isError) {
        AppTheme.fegColors.textInverse
    } else {
        AppTheme.fegColors.textInverse
    }

    Box(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(16.dp)
    ) {
        // The same cornerRadius feeds both the clip and the card shape, so content is cut to the
        // drawn outline; with the 8dp default, both round by 8dp.
        Card(
            modifier = Modifier.clip(RoundedCornerShape(cornerRadius)),
            shape = RoundedCornerShape(cornerRadius),
            colors = CardDefaults.cardColors(
                containerColor = if (isError) {
                    AppTheme.fegColors.errorPrimary
                } else {
                    AppTheme.fegColors.surfaceInverse
                }
            )
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // With a null contentDescription, screen readers skip the icon and rely on the
                // message text.
                Icon(
                    painter = painterResource(
                        if (isError) {
                            Drawables.errorIcon
                        } else {
                            Drawables.messageIcon
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = contentColor
                )
                Spacer(modifier = Modifier.width(8.dp))
                // weight(1f) gives the text whatever width is left after the 24dp icon, the 8dp
                // spacer and the 12dp row padding, so long messages wrap instead of pushing the
                // icon out.
                Text(
                    text = message,
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.labelSmall.copy(
                        color = contentColor,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
    }
}
