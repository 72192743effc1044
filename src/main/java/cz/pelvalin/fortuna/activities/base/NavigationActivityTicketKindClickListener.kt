package cz.pelvalin.fortuna.activities.base

import android.content.Context
import android.view.View
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.ticket.data.TicketKind
import melnotro.util.DebouncedClickListener

class NavigationActivityTicketKindClickListener(private val kind: TicketKind) : DebouncedClickListener() {
    override fun onSingleClick(view: View?) {
        // Navigate only when both the context and the ticket kind are present
        val args = listOfNotNull(view?.context, kind)
        // kind is never null, so this only checks the view and its context; the casts rely on the
        // list order.
        if (args.size == 2) {
            Navigation.openTickets(args[0] as Context, args[1] as TicketKind)
        }
    }
}
