package cz.pelvalin.fortuna.adapters.ticketdetail;

import cz.pelvalin.fortuna.adapters.holders.KotlinHolder;
import cz.pelvalin.fortuna.pl.R;

import melnotro.k7.i;
import melnotro.k7.j;
import melnotro.uw.m;

/**
 * Epoxy model for a divider whose background colour comes from its Type, fixed at construction.
 */
public abstract class TicketDividerHolderModel extends j {
    public final Type dividerType;

    public final class DividerHolder extends KotlinHolder {
    }

    /**
     * Each type maps to its own colour resource, read in bindHolder.
     */
    public enum Type {
        ITEM(R.color.ticketJalvedorDivider),
        HEADER(R.color.separatorHeaderColor);

        private static final melnotro.nw.a_2 $ENTRIES = kotlin.enums.a_2.a(values());
        private final int colorRes;

        Type(int colorRes) {
            this.colorRes = colorRes;
        }

        public static melnotro.nw.a_2 getEntries() {
            return $ENTRIES;
        }

        public final int getColorRes() {
            return this.colorRes;
        }
    }

    public TicketDividerHolderModel(Type type) {
        super();
        m.l(type, "type");
        this.dividerType = type;
    }

    /**
     * Both bind entry points route to bindHolder, so the colour is applied on either path. The
     * holder must be a DividerHolder or the cast throws.
     */
    @Override
    public void H0(Object holder) {
        bindHolder((DividerHolder) holder);
    }

    @Override
    public void g1(i holder) {
        bindHolder((DividerHolder) holder);
    }

    public void bindHolder(DividerHolder dividerHolder) {
        m.l(dividerHolder, "holder");
        // The colour resource is resolved with the divider view's own context.
        dividerHolder.getView().setBackgroundColor(melnotro.q3.a_2.c(dividerHolder.getView().getContext(), this.dividerType.getColorRes()));
    }
}
