/*
 * Pushes each emitted ticket-locked flag into the fragment's recycler adapter.
 */
package cz.pelvalin.fortuna.fragments.account

import kotlinx.coroutines.flow.FlowCollector

class AdapterUpdateCollector(
    private val fragment: TicketDetailBaseFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.recyclerAdapter?.setTicketLocked(value)
        // Null loyalty points pass through as a null client id.
        fragment.recyclerAdapter?.setClientId(fragment.userViewModel.loyaltyPoints?.toInt())
    }
}
