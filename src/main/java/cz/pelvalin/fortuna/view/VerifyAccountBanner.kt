/*
 * A Compose banner wrapped in AnimatedVisibility, so showing or hiding it animates with the
 * default fade and expand or shrink instead of switching at once. Inside is a column with a title
 * row that ends in a close icon, then the subtitle and a primary button. All colours and text
 * styles come from Theme.
 */
package cz.pelvalin.fortuna.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import melnotro.theme.Theme

/**
 * The banner asking a player who still has to verify the account to finish the registration: the
 * close icon calls [onClick], the button [onClickFinishRegistration]. Nothing is drawn unless
 * [isVisible].
 */
@Composable
fun renderVerifyAccountBanner(
    title: String,
    subtitle: String,
    buttonTitle: String,
    onClick: () -> Unit,
    onClickFinishRegistration: () -> Unit,
    isVisible: Boolean,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied to the animated container, so its sizing and placement hold
    // through the transition.
    AnimatedVisibility(visible = isVisible, modifier = modifier) {
        // The modifier order matters: the first padding is a margin outside the rounded
        // background, and the second is the inner padding inside it. Swapping them would stretch
        // the background to the edges. The test tag lets UI tests find the banner.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(Theme.fegColors.surfaceSecondary, RoundedCornerShape(8.dp))
                .padding(16.dp)
                .testTag("verifyAccountBanner"),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weight makes the title take the width that is left, so a long title wraps
                // and the close icon stays at the end of the row.
                Text(
                    title,
                    modifier = Modifier.weight(1f),
                    style = Theme.typography.body1.copy(fontWeight = FontWeight.Bold),
                    color = Theme.fegColors.textPrimary,
                )
                // At 16dp the close button stays small beside the title line.
                IconButton(modifier = Modifier.size(16.dp), onClick = onClick) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
            Text(subtitle, style = Theme.typography.body2, color = Theme.fegColors.textSecondary)
            // This keeps an 8dp gap between the subtitle and the button.
            Spacer(Modifier.height(8.dp))
            // Theme colours replace the Material default button colours.
            Button(
                onClick = onClickFinishRegistration,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Theme.fegColors.buttonPrimary,
                    contentColor = Theme.fegColors.onButtonPrimary,
                ),
            ) {
                Text(buttonTitle)
            }
        }
    }
}
