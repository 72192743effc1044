/*
 * Handles the boolean result of a ticket send: on failure it opens the user activity if the
 * fragment has an activity, and on success it does nothing.
 */
package cz.pelvalin.fortuna.fragments.ticket

import cz.pelvalin.fortuna.utils.navigation.Navigation

internal class SendResultHandler(
    private val fragment: QuickBetFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        handleSendResult(p1)
    }

    private fun handleSendResult(success: Boolean) {
        if (!success) {
            fragment.activity?.let { Navigation.openUserActivity(it, null, null) }
        }
    }
}
