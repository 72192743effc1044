package melnotro.tabs

import androidx.compose.runtime.Immutable

/**
 * Switch state that pairs the checked flag with its change callback. The callback takes part in
 * equality, so a different callback instance can make states with equal flags unequal.
 */
@Immutable
data class SwitchUiState(
    val checked: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
)
