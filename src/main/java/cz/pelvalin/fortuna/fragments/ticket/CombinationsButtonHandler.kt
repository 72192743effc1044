/*
 * No-argument callback that forwards each call to TicketFragment.onCombinationsButtonClick.
 */
package cz.pelvalin.fortuna.fragments.ticket

internal class CombinationsButtonHandler(
    private val receiver: TicketFragment,
) : () -> Unit {
    override fun invoke() = receiver.onCombinationsButtonClick()
}
