package fortuna.core.compose.ui.bottomSheet

import app.dialog.DismissHandler

interface ConditionalBackPressedItem : DismissHandler {
    /**
     * Defaults to false, so implementers that don't override it get a non-null no-op back action.
     */
    fun shouldHandleBackPress(): Boolean = false

    // No action while the back press is handled here, otherwise a no-op action
    override fun onDismiss(): (() -> Unit)? {
        val shouldHandleBackPress = shouldHandleBackPress()
        return if (shouldHandleBackPress) {
            null
        } else {
            val result: () -> Unit = {}
            result
        }
    }
}
