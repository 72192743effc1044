/*
 * Base Epoxy holder model for dividers. A Type chosen at construction maps to a color resource,
 * and both bind entry points, H0 and g1, paint the holder's view with that color.
 */
package cz.pelvalin.fortuna.adapters.ticketdetail;

import cz.pelvalin.fortuna.adapters.holders.KotlinHolder;
import cz.pelvalin.fortuna.pl.R;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import kotlin.jvm.internal.Intrinsics;

public abstract class TicketDividerHolderModel extends j {
    public final Type dividerType;

    public final class DividerHolder extends KotlinHolder {
    }

    public enum Type {
        ITEM(R.color.ticketJalvedorDivider),
        HEADER(R.color.separatorHeaderColor);

        /**
         * $ENTRIES keeps the result of values() once, so getEntries returns the same list without
         * copying the array on each call.
         */
        private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
        private final int colorRes;

        Type(int colorRes) {
            this.colorRes = colorRes;
        }

        public static kotlin.enums.EnumEntries getEntries() {
            return $ENTRIES;
        }

        public final int getColorRes() {
            return this.colorRes;
        }
    }

    public TicketDividerHolderModel(Type type) {
        super();
        Intrinsics.checkNotNullParameter(type, "type");
        this.dividerType = type;
    }

    @Override
    public void H0(Object holder) {
        bindHolder((DividerHolder) holder);
    }

    @Override
    public void g1(EpoxyHolder holder) {
        bindHolder((DividerHolder) holder);
    }

    public void bindHolder(DividerHolder dividerHolder) {
        Intrinsics.checkNotNullParameter(dividerHolder, "holder");
        // The color is resolved against the view's own context on each bind, so it follows that
        // context's theme and configuration.
        dividerHolder.getView().setBackgroundColor(androidx.core.content.ContextCompat.getColor(dividerHolder.getView().getContext(), this.dividerType.getColorRes()));
    }
}
