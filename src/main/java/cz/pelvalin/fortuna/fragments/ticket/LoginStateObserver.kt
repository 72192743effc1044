/*
 * Collects userViewModel.loadingFlow into a new LoginStateCollector, suspending until the flow
 * completes or the coroutine is cancelled.
 */
package cz.pelvalin.fortuna.fragments.ticket

internal class LoginStateObserver(
    private val fragment: TicketFragment,
) {
    suspend fun observe() {
        fragment.run {
            userViewModel.loadingFlow.collect(LoginStateCollector(fragment))
        }
    }
}
