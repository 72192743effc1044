package cz.pelvalin.fortuna.viewholders.ticket

/**
 * Immutable checkbox model of the share-consent sheet. onClick is part of equality, so checkboxes
 * that differ only in their click action are not equal.
 */
data class Checkbox(
    val title: String,
    val mode: CheckboxMode,
    val onClick: () -> Unit,
) {
    /** Disabled (unticked) and Neutral (ticked) are singletons; Error carries the message shown under the box. */
    sealed interface CheckboxMode {
        data object Disabled : CheckboxMode

        data object Neutral : CheckboxMode

        data class Error(val error: String) : CheckboxMode
    }
}
