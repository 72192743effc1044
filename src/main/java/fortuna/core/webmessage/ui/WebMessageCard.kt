/*
 * Draws one web message as a horizontal card and maps each message Background kind to its card
 * colour. The caller supplies the icons, the colour and the line limit, so the card holds no state
 * and makes no decisions beyond whether to show the close icon.
 */
package fortuna.core.webmessage.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.webmessage.presentation.WebMessagesOverviewState

/**
 * One web message: icon, title and description on the message's background, with the close icon at the end
 * when the message may be closed.
 */
@Composable
fun WebMessageCard(
    icon: @Composable () -> Unit,
    closeIcon: @Composable () -> Unit,
    isCloseVisible: Boolean,
    background: Color,
    title: String,
    description: String,
    maxLines: Int,
    modifier: Modifier = Modifier,
) {
    // The background is applied before the padding, so the colour also fills the 16 dp side and 12
    // dp top and bottom padding.
    Row(
        modifier = modifier
            .background(background)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        icon()
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all the width left after the icon, the spacer and the
        // close icon, so long text wraps instead of pushing the close icon off the card.
        Column(Modifier.weight(1f)) {
            Text(text = title, color = Color.White, fontWeight = FontWeight.Bold, fontSize = 14.sp)
            // Only the description is cut to maxLines with an ellipsis; the title above it has no
            // line limit.
            Text(
                text = description,
                color = Color.White,
                fontSize = 12.sp,
                maxLines = maxLines,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // When the close icon is hidden, no space is kept for it, and the text column reaches the
        // card's end.
        if (isCloseVisible) {
            closeIcon()
        }
    }
}

/**
 * The card colour of each message kind, from the most urgent (red) to marketing (green).
 */
internal fun WebMessagesOverviewState.WebMessage.Background.toColor(): Color =
    when (this) {
        // The when has no else branch, so adding a new Background value fails to compile until it
        // gets a colour here.
        WebMessagesOverviewState.WebMessage.Background.EMERGENCY -> Color(0xFFB00020)
        WebMessagesOverviewState.WebMessage.Background.CRITICAL_ERROR -> Color(0xFFD32F2F)
        WebMessagesOverviewState.WebMessage.Background.ERROR -> Color(0xFFF57C00)
        WebMessagesOverviewState.WebMessage.Background.INFO -> Color(0xFF1976D2)
        WebMessagesOverviewState.WebMessage.Background.MARKETING -> Color(0xFF388E3C)
    }
