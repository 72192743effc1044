/*
 * Wraps the Material 3 Switch, taking checked and enabled from a FortunaSwitchState and passing
 * each toggle's new value to its onClicked. The composable keeps no state of its own, so the thumb
 * moves only when the state object's isSelected changes.
 */
package fortuna.core.compose.ui

import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import melnotro.tabs.FortunaSwitchState
import melnotro.theme.Theme

/**
 * Used for the disabled-unchecked thumb and border; disabled-checked colors are not set here, so
 * they fall back to SwitchDefaults.
 */
val switchAccentColor = Color(0xFFBBBBBE)

@Composable
fun FortunaSwitch(fortunaSwitchState: FortunaSwitchState, modifier: Modifier = Modifier) {
    val checked = fortunaSwitchState.isSelected
    val enabled = fortunaSwitchState.enabled

    androidx.compose.material3.Switch(
        checked = checked,
        onCheckedChange = { fortunaSwitchState.onClicked(it) },
        modifier,
        enabled = enabled,
        colors =
            SwitchDefaults.colors(
                checkedThumbColor = Theme.colors.buttonTextSecondary,
                checkedTrackColor = Theme.colors.primary,
                checkedBorderColor = Color.Transparent,
                uncheckedThumbColor = Theme.colors.buttonTextSecondary,
                uncheckedTrackColor = Theme.colors.secondary,
                uncheckedBorderColor = Color.Transparent,
                disabledUncheckedThumbColor = switchAccentColor,
                disabledUncheckedTrackColor = Color.Transparent,
                disabledUncheckedBorderColor = switchAccentColor,
            ),
    )
}
