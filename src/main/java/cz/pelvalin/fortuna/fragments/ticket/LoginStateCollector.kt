/*
 * Collects Boolean values from a flow and mirrors them into the fragment's ticket controller and
 * footer controls. When a value differs from the controller's isLoggedIn, the collector copies it
 * there, refreshes points and balance from userViewModel, requests a model rebuild and rebinds the
 * footer.
 */
package cz.pelvalin.fortuna.fragments.ticket

import kotlinx.coroutines.flow.FlowCollector

internal class LoginStateCollector(
    private val fragment: TicketFragment
): FlowCollector<Boolean> {
    private suspend fun updateLoginState(loading: Boolean) {
        fragment.run {
            // Only refresh the ticket when the login state actually changed
            if (ticketController?.isLoggedIn != loading) {
                ticketController?.isLoggedIn = loading
                ticketController?.points = userViewModel.ageLimit
                ticketController?.balance = userViewModel.balance
                ticketController?.requestModelBuild()

                footerControls.bind(
                    ticketData?.ticket,
                    loading,
                    isPointsPayment,
                    ticketViewModel.canPayWithCredit()
                )
            }
        }
    }

    /**
     * Every emitted value goes through updateLoginState, which ignores repeats of the current
     * controller state.
     */
    override suspend fun emit(value: Boolean) {
        updateLoginState(value)
    }
}
