package melnotro.payment

import melnotro.tabs.FortunaSwitchState

/**
 * The switch that places the ticket in a shop (retail) instead of online.
 */
data class RetailState(
    val title: String,
    val switch: FortunaSwitchState,
)
