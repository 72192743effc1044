/*
 * Base model for ticket item rows that adds a fixed-group toggle to the shared item binding. bind
 * reads the item's group to set the toggle. A click reports a move to the other group through
 * onChangeBetGroup, passing the item's selected id and info as ints. The model never writes the
 * group itself, so the toggle keeps showing the stored group until a changed item is bound.
 */
package app.ticket.adapters;

import android.widget.ToggleButton;

import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.ticket.data.TicketItem;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseTicketSystemItemModel extends TicketItemModel {
    public static final Companion Companion = new Companion(null);
    public static final int STABILITY = 8;
    /**
     * Called as (selectedId, info, targetGroup): both ids are unboxed to int and the target group
     * is "A" or "B".
     */
    public final Function3 onChangeBetGroup;
    public final TranslationsRepository translations;

    public BaseTicketSystemItemModel(final Function3 onChangeBetGroup, final Function2 onRemoveItemClick, final Function4 onItemEventClick, final TranslationsRepository translations) {
        // Java needs the super call first, so the null checks run only after the parent has
        // received the arguments. A null still fails construction before any field here is set.
        super(onRemoveItemClick, onItemEventClick, translations);
        Intrinsics.checkNotNullParameter(onChangeBetGroup, "onChangeBetGroup");
        Intrinsics.checkNotNullParameter(onRemoveItemClick, "onRemoveItemClick");
        Intrinsics.checkNotNullParameter(onItemEventClick, "onItemEventClick");
        Intrinsics.checkNotNullParameter(translations, "translations");

        this.onChangeBetGroup = onChangeBetGroup;
        this.translations = translations;
    }

    @Override
    public void bind(final TicketItemModel.TicketItemHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.bind(holder);

        final ToggleButton toggle = holder.getGroupToggle();
        if (toggle != null) {
            // Both states use the same translated label, so the text does not change whether the
            // item is in group B or not.
            toggle.setTextOff(this.translations.get("ticket.system.fix"));
            toggle.setTextOn(this.translations.get("ticket.system.fix"));
            final TicketItem ticketItem = this.getTicketItem();
            // Checked only when the group is exactly "B". Group "A", any other value or no item
            // leaves it unchecked.
            toggle.setChecked(Intrinsics.areEqual(ticketItem != null ? ticketItem.getGroup() : null, "B"));
            // Toggling moves the item between group "A" and the fixed group "B"
            toggle.setOnClickListener((v) -> {
                TicketItem current = this.getTicketItem();
                // A ToggleButton flips itself on click, so this puts it back to the stored group
                // and the visible state follows the item, not the tap.
                toggle.setChecked(Intrinsics.areEqual(current != null ? current.getGroup() : null, "B"));
                current = this.getTicketItem();
                if (current != null) {
                    final Number selectedId = current.getSelectedId();
                    // If the selected id or the info is null, the click does nothing beyond that
                    // reset.
                    if (selectedId != null) {
                        final int selected = selectedId.intValue();
                        final Number info = current.getInfo();
                        if (info != null) {
                            final int betSubId = info.intValue();
                            current = this.getTicketItem();
                            // Example: an item in group "B" with selected id 12 and info 3 calls
                            // onChangeBetGroup(12, 3, "A"). Any other group, including null, asks
                            // for "B".
                            if (Intrinsics.areEqual(current != null ? current.getGroup() : null, "B")) {
                                this.onChangeBetGroup.invoke(selected, betSubId, "A");
                            } else {
                                this.onChangeBetGroup.invoke(selected, betSubId, "B");
                            }

                        }

                    }
                }

            });
        }
    }

    /**
     * Holds no members. The DefaultConstructorMarker overload only delegates to the no-arg
     * constructor.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
