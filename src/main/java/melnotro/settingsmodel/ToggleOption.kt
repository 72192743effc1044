package melnotro.settingsmodel

/**
 * One switch of the slip settings: its title, whether it is on, and what a tap does.
 */
data class ToggleOption(
    val title: String,
    val checked: Boolean,
    val onClick: () -> Unit,
)
