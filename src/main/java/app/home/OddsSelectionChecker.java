/*
 * Reports whether an odd is selected by looking it up in the selection holder tied to a single
 * ticket kind.
 */
package app.home;

import cz.pelvalin.fortuna.model.OddsSelectionHolder;

import fortuna.core.ticket.data.TicketKind;

import melnotro.selection.SelectionPredicate;
import kotlin.jvm.internal.Intrinsics;

public final class OddsSelectionChecker implements SelectionPredicate {
    public final OddsSelectionHolder selectionHolder;

    public OddsSelectionChecker(TicketKind ticketKind) {
        Intrinsics.checkNotNullParameter(ticketKind, "kind");
        // The holder is fetched once per ticket kind at construction; later calls always use this
        // holder.
        this.selectionHolder = OddsSelectionHolder.Companion.get(ticketKind);
    }

    @Override
    public boolean isSelected(int i, Integer num) {
        Integer num2 = null;
        if (num != null) {
            int iIntValue = num.intValue();
            num2 = this.selectionHolder.get(iIntValue);
        }
        return num2 != null && Intrinsics.areEqual(num2, num);
    }
}
