/*
 * Screen state of an overask offer: its countdown seconds, its texts, and its accept and decline
 * buttons.
 */
package melnotro.payment

import fortuna.core.compose.ui.ods.ButtonState

data class OveraskState(
    val currentSeconds: Int,
    val title: String,
    val subtitle: String,
    val offer: String,
    val timePrefix: String,
    val acceptButton: ButtonState,
    val declineButton: ButtonState,
)
