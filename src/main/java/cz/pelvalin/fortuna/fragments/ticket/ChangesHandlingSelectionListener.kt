/*
 * Turns a spinner selection into a changes-handling choice: the chosen type is logged to analytics
 * with the current ticket mode, then handed to the fragment's ticket view model.
 */
package cz.pelvalin.fortuna.fragments.ticket

import android.view.View
import android.widget.AdapterView
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.jalvedor.model.ChangesHandlingType
import melnotro.jalvedor.spinner.ChangesHandlingAdapter

internal class ChangesHandlingSelectionListener(
    private val adapter: ChangesHandlingAdapter,
    private val fragment: QuickBetFragment,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // A null item at the selected position falls back to TOLERATE, so the view model never
        // receives null.
        val selected = adapter.getItem(position) ?: ChangesHandlingType.TOLERATE
        Analytics.logTicketEvent("ticket_accept_changes", fragment.ticketData?.ticket?.mode, changesType = selected)
        fragment.requireTicketViewModel().setChangesHandling(selected)
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
