package cz.pelvalin.fortuna.fragments.ticket

/**
 * Toggles the advanced system view on the fragment.
 */
internal class TicketAdvancedSystemCallback(
    private val fragment: TicketFragment,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // true enables the advanced system view and false disables it.
        fragment.setAdvancedSystemViewEnabled(p1)
    }
}
