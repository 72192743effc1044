/*
 * Remembers the odd value of each ticket selection at the last acceptance and marks each selection
 * with a state code saying whether its current value rose, fell or stayed. acceptChanges resets
 * the stored values from a ticket. update merges a newer ticket into them, drops entries for
 * vanished selections, then writes a code onto every selected odd, including grouped ones.
 * getAcceptedRate multiplies the stored values. All of these share openingRates.
 */
package cz.pelvalin.fortuna.model.ticket;

import fortuna.core.ticket.data.BetOption;
import fortuna.core.ticket.data.GroupInfo;
import fortuna.core.ticket.data.Ticket;
import fortuna.core.ticket.data.TicketItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TicketAcceptedState {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;

    // Odd values at the time of acceptance, keyed by "<oddId>_<name>_<subName>"
    private final Map<String, String> openingRates = new LinkedHashMap<>();

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * Returns 0 if either string is null or unparseable or the boxed doubles are equal. It
         * returns 2 when the old rate is larger and 1 when the new one is. Example: "1.85" to
         * "2.10" gives 1, and "1.80" to "1.8" gives 0 since both parse to 1.8.
         */
        private final int getOddNumberState(String oldValue, String newValue) {
            Double oldRate = oldValue != null ? StringsKt.toDoubleOrNull(oldValue) : null;
            Double newRate = newValue != null ? StringsKt.toDoubleOrNull(newValue) : null;
            if (oldRate == null || newRate == null || Intrinsics.areEqual(oldRate, newRate)) {
                return 0;
            }
            // The result is 4 only when neither comparison holds although Double.equals said the
            // values differ, as with 0.0 against -0.0 or one side being NaN.
            return oldRate.doubleValue() > newRate.doubleValue() ? 2 : oldRate.doubleValue() < newRate.doubleValue() ? 1 : 4;
        }

        public final int getOddState(String oldValue, String newValue) {
            // Identical strings and a stored disabled marker both return 0 before any parsing. A
            // null old value with a non-null new one also ends at 0.
            return (Intrinsics.areEqual(oldValue, newValue) || Intrinsics.areEqual(oldValue, TicketAcceptedState.DISABLED_STATE_VALUE)) ? 0 : getOddNumberState(oldValue, newValue);
        }
    }

    public static final String DISABLED_STATE_VALUE = "-1.00";

    /**
     * Builds the same key format as acceptChanges and update. With a null id the key starts with
     * "null", which is never stored, so the lookup yields null and the state is 0.
     */
    private final void updateState(BetOption selectedOdd, TicketItem item) {
        StringBuilder sb = new StringBuilder();
        Number id = selectedOdd.getId();
        sb.append(id != null ? Integer.valueOf(id.intValue()) : null);
        sb.append('_');
        sb.append(item.getName());
        sb.append('_');
        sb.append(item.getSubName());
        selectedOdd.setOddState(Companion.getOddState(this.openingRates.get(sb.toString()), selectedOdd.getValue()));
    }

    public final void acceptChanges(Ticket ticket) {
        // Clearing first means a null or itemless ticket leaves no stored rates, and
        // getAcceptedRate then returns 1.0.
        this.openingRates.clear();
        if (ticket != null) {
            List<TicketItem> items = ticket.getItems();
            if (items != null) {
                for (TicketItem ticketItem : items) {
                    BetOption selectedOdd = ticketItem.getSelectedOdd();
                    if (selectedOdd != null) {
                        StringBuilder sb = new StringBuilder();
                        Number id = selectedOdd.getId();
                        sb.append(id != null ? Integer.valueOf(id.intValue()) : null);
                        sb.append('_');
                        sb.append(ticketItem.getName());
                        sb.append('_');
                        sb.append(ticketItem.getSubName());
                        String string = sb.toString();
                        // Only selections with both an id and a value are recorded. Grouped items
                        // are not visited here.
                        if (selectedOdd.getId() != null && selectedOdd.getValue() != null) {
                            Map<String, String> map = this.openingRates;
                            String value = selectedOdd.getValue();
                            if (value == null) {
                                value = DISABLED_STATE_VALUE;
                            }
                            map.put(string, value);
                        }
                    }
                }
            }
        }
    }

    /**
     * Multiplies all stored values, treating an unparseable string as factor 1 and an empty map as
     * 1.0. Example: "1.50" and "2.00" give 3.0. A stored "-1.00" flips the sign, which Math.abs
     * removes.
     */
    public final double getAcceptedRate() {
        Iterator<String> it = this.openingRates.values().iterator();
        double rate = 1.0d;
        while (it.hasNext()) {
            Double value = StringsKt.toDoubleOrNull(it.next());
            rate *= value != null ? value.doubleValue() : 1.0d;
        }
        return Math.abs(rate);
    }

    public final Ticket update(Ticket ticket) {
        Intrinsics.checkNotNullParameter(ticket, "ticket");
        ArrayList<String> arrayList = new ArrayList<>();
        // keySet() is a live view of openingRates, so the retainAll below removes the matching
        // entries from the map itself.
        Set<String> setKeySet = this.openingRates.keySet();
        List<TicketItem> items = ticket.getItems();
        if (items != null) {
            for (TicketItem ticketItem : items) {
                BetOption selectedOdd = ticketItem.getSelectedOdd();
                if (selectedOdd != null) {
                    Number id = selectedOdd.getId();
                    if (id != null) {
                        // Keys already stored keep their opening value. A new item is stored with
                        // its current value, or the disabled marker when that is null, so it
                        // compares equal and gets 0.
                        String str = id.intValue() + "_" + ticketItem.getName() + "_" + ticketItem.getSubName();
                        arrayList.add(str);
                        if (!this.openingRates.containsKey(str)) {
                            Map<String, String> map = this.openingRates;
                            String value = selectedOdd.getValue();
                            if (value == null) {
                                value = DISABLED_STATE_VALUE;
                            }
                            map.put(str, value);
                        }
                    }
                }
            }
        }
        // Drop opening rates of items that are no longer on the ticket
        setKeySet.retainAll(arrayList);
        List<TicketItem> items2 = ticket.getItems();
        if (items2 != null) {
            for (TicketItem ticketItem2 : items2) {
                BetOption selectedOdd2 = ticketItem2.getSelectedOdd();
                if (selectedOdd2 != null) {
                    updateState(selectedOdd2, ticketItem2);
                }
            }
        }
        // Grouped items are looked up in the same map, but rates are recorded only from top-level
        // items. A grouped selection whose key is absent therefore gets state 0.
        List<GroupInfo> groupedItems = ticket.getGroupedItems();
        if (groupedItems != null) {
            for (GroupInfo groupInfo : groupedItems) {
                List<TicketItem> items3 = groupInfo.getItems();
                if (items3 != null) {
                    for (TicketItem ticketItem3 : items3) {
                        BetOption selectedOdd3 = ticketItem3.getSelectedOdd();
                        if (selectedOdd3 != null) {
                            updateState(selectedOdd3, ticketItem3);
                        }
                    }
                }
            }
        }
        return ticket;
    }
}
