package cz.pelvalin.fortuna.fragments.ticket

/**
 * Forwards the clear ticket click to the fragment.
 */
internal class TicketClearCallback(
    private val fragment: TicketFragment,
) : () -> Unit {
    override fun invoke() {
        // Only forwards the click; no state is kept or changed here.
        fragment.onClearTicketClicked()
    }
}
