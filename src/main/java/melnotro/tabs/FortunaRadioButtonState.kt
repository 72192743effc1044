/*
 * Radio button state: whether it is selected, and whether it is enabled (true by default).
 */
package melnotro.tabs

import androidx.compose.runtime.Immutable

@Immutable
data class FortunaRadioButtonState(
    val isSelected: Boolean,
    val enabled: Boolean = true,
)
