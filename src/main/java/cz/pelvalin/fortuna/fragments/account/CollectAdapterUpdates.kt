/*
 * Suspends while collecting the fragment's ticket-locked flow into the adapter updater.
 */
package cz.pelvalin.fortuna.fragments.account

internal suspend fun TicketDetailBaseFragment.collectAdapterUpdates() = userViewModel.ticketLockedFlow.collect(
    AdapterUpdateCollector(this)
)
