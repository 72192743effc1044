package melnotro.tabs

/**
 * Switch state with selection, an enabled flag and a click callback. The callback takes part in
 * equality, so a different callback instance can make states with equal flags unequal.
 */
data class FortunaSwitchState(
    val isSelected: Boolean,
    val enabled: Boolean,
    val onClicked: (Boolean) -> Unit,
)
