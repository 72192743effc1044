/*
 * Single-string callback that forwards its argument unchanged to
 * TicketFragment.onGroupHeaderClick.
 */
package cz.pelvalin.fortuna.fragments.ticket

internal class GroupHeaderHandler(
    private val receiver: TicketFragment,
) : (String) -> Unit {
    override fun invoke(param: String) = receiver.onGroupHeaderClick(param)
}
