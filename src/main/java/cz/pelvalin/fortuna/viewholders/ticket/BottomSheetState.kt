package cz.pelvalin.fortuna.viewholders.ticket

import melnotro.ticket.ButtonModel

/**
 * The share-consent bottom sheet of the accepted ticket. confirmButton and checkbox are absent once
 * the ticket has been shared.
 */
data class BottomSheetState(
    val title: String,
    val text: String,
    val cancelButton: ButtonModel,
    val confirmButton: ButtonModel?,
    val checkbox: Checkbox?,
    val mode: Mode,
    val onCloseClicked: () -> Unit,
) {
    enum class Mode {
        SHOWN,
        HIDDEN,
    }
}
