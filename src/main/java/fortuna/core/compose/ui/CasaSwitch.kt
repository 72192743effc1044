/*
 * Renders a Material 3 switch. Its checked value and change callback come straight from a
 * SwitchUiState, and its thumb and track colors come from the theme's button colors.
 */
package fortuna.core.compose.ui

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import melnotro.tabs.SwitchUiState
import melnotro.theme.Theme

@Composable
fun CasaSwitch(itemState: SwitchUiState) {
    // The unchecked border is transparent, so an unchecked switch shows only the disabled-button
    // track color.
    Switch(
        colors = SwitchDefaults.colors(
            checkedThumbColor = Theme.fegColors.onButtonPrimary,
            checkedTrackColor = Theme.fegColors.buttonPrimary,
            uncheckedThumbColor = Theme.fegColors.onButtonSecondary,
            uncheckedTrackColor = Theme.fegColors.buttonDisabled,
            uncheckedBorderColor = Color.Transparent,
        ),
        checked = itemState.checked,
        onCheckedChange = itemState.onCheckedChange,
    )
}
