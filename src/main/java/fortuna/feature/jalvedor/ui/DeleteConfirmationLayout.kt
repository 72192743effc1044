/*
 * Renders a delete-confirmation panel from a ConfirmationLayoutState: a title row with a close
 * icon, the message, and side-by-side cancel and confirm buttons. All text and both buttons'
 * labels and handlers come from the state. Each of the three tappable elements calls the caller's
 * onClose, so the host owns dismissal.
 */
package fortuna.feature.jalvedor.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import fortuna.core.compose.ui.FortunaButton as AppButton

import melnotro.payment.ConfirmationLayoutState
import melnotro.resources.Drawables
import melnotro.theme.Theme

@Composable
fun DeleteConfirmationScreen(
    state: ConfirmationLayoutState,
    onClose: () -> Unit
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = state.title,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = Theme.colors.typographyPrimary,
            )
            // Tapping the icon runs only onClose, so neither button's own handler fires when the
            // dialog is closed this way.
            Icon(
                painter = painterResource(Drawables.ic_close),
                contentDescription = "",
                tint = Theme.colors.iconsSecondary,
                modifier = Modifier.clickable {
                    onClose()
                }
            )
        }
        androidx.compose.material3.Text(
            modifier = Modifier.padding(
                vertical = 16.dp,
            ),
            text = state.message,
            color = Theme.colors.typographyPrimary,
        )
        // weight(1f) on each button splits the row width equally, and the 8dp end padding on
        // cancel alone forms the gap between them.
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Both buttons close the dialog before running their own action.
            AppButton(
                modifier = Modifier.fillMaxWidth().weight(1f).padding(end = 8.dp),
                state = state.cancelButton.copy(onClick = {
                    onClose()
                    state.cancelButton.onClick()
                }),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Theme.colors.backgroundsPrimary,
                    contentColor = Theme.colors.typographyPrimary,
                ),
            )
            // copy replaces onClick, but the lambda reads onClick from the original
            // state.confirmButton, so it calls the state's handler rather than itself. Confirm
            // keeps default button colors while cancel overrides them.
            AppButton(
                modifier = Modifier.fillMaxWidth().weight(1f),
                state = state.confirmButton.copy(onClick = {
                    onClose()
                    state.confirmButton.onClick()
                }),
            )
        }
    }

}
