/*
 * Shows a full-width, clickable chat banner with an icon and styled text, or nothing at all when
 * no mode is given. The mode only decides how the icon is tinted, while the text always uses the
 * theme's primary text colour. A tap anywhere on the row calls onClicked.
 */
package fortuna.core.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import fortuna.core.chat.model.ChatBannerMode
import fortuna.core.test.TestingTagsEnum
import androidx.compose.ui.graphics.Color
import melnotro.resources4.ResourceIds
import melnotro.theme.Theme

@Composable
fun Chat(
    mode: ChatBannerMode?,
    chatText: AnnotatedString,
    onClicked: () -> Unit,
) {
    // A null mode makes the composable emit nothing, so callers hide the banner by passing null
    // rather than through a separate flag.
    mode?.let {
        // The when is an expression with no else branch, so it has to cover every ChatBannerMode
        // value, and any new value needs its own branch here.
        val iconColor =
            when (mode) {
                // Outbound modes keep the icon's own colours (no tint); inbound modes reuse the banner
                // content color, so the icon matches the text.
                ChatBannerMode.OUTBOUND, ChatBannerMode.OUTBOUND_NOT_LOGGED -> Color.Unspecified
                ChatBannerMode.INBOUND, ChatBannerMode.INBOUND_NOT_LOGGED -> Theme.fegColors.textPrimary
            }
        // The semantics(true) call merges descendants, so accessibility services read the icon and
        // text as one node.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(Theme.fegColors.backgroundSecondary)
                    .clickable {
                        onClicked()
                    }.semantics(true) {}
                    .testTag(TestingTagsEnum.ChatBanner.text),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription marks the icon as decorative; the meaning comes from the
            // text beside it.
            Icon(
                modifier =
                    Modifier
                        .padding(vertical = 4.dp, horizontal = 8.dp),
                painter = painterResource(id = ResourceIds.resourceId),
                contentDescription = null,
                tint = iconColor,
            )
            // The colour is the same for every mode, though spans inside the AnnotatedString can
            // still set their own.
            Text(
                text = chatText,
                color = Theme.fegColors.textPrimary,
            )
        }
    }
}
