package melnotro.betslipui

/**
 * The slip's footer button: its text, whether it can be pressed, and what pressing it does.
 */
data class Footer(
    val text: String,
    val enabled: Boolean,
    val onClicked: () -> Unit,
)
