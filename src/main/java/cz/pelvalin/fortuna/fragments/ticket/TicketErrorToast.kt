/*
 * Turns an error string into a toast coloured with the white and error-background colours. Null
 * and empty strings show nothing.
 */
package cz.pelvalin.fortuna.fragments.ticket

import androidx.core.content.ContextCompat
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.widgets.FtnToast

/**
 * Shows a ticket error as an error toast; empty errors are ignored.
 */
internal class TicketErrorToast(
    private val fragment: TicketFragment,
) {
    fun showError(error: String?) {
        if (!error.isNullOrEmpty()) {
            // requireContext and requireActivity throw when the fragment is not attached.
            FtnToast.create(
                fragment.requireContext(),
                error,
                (ContextCompat.getColor(fragment.requireActivity(), R.color.white) to ContextCompat.getColor(fragment.requireActivity(), R.color.toastErrorBg)),
            ).showAt()
        }
    }
}
