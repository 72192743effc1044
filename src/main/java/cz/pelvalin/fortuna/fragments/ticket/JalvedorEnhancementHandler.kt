/*
 * String callback that forwards each event unchanged to TicketFragment.onJalvedorEnhancementClick.
 */
package cz.pelvalin.fortuna.fragments.ticket

internal class JalvedorEnhancementHandler(
    private val receiver: TicketFragment,
) : (String) -> Unit {
    override fun invoke(event: String) = receiver.onJalvedorEnhancementClick(event)
}
