/*
 * Holds a statistics table type, the list of filter labels for it and a mutable selected index.
 * Equality and hashing cover all three fields, so two headers match only when type, names and
 * selection all agree.
 */
package cz.pelvalin.fortuna.model.statistics.view;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FilterHeader {

    public static final int $stable = 8;
    private final TableType type;
    private final List<String> filterNames;
    /**
     * The constructor never sets this, so a new header reports selection 0 until setSelection is
     * called.
     */
    private int selection;

    public FilterHeader(TableType tableType, List<String> filterNames) {
        Intrinsics.checkNotNullParameter(tableType, "type");
        Intrinsics.checkNotNullParameter(filterNames, "filterNames");
        this.type = tableType;
        this.filterNames = filterNames;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterHeader)) {
            return false;
        }
        FilterHeader filterHeader = (FilterHeader) obj;
        // The type is compared with == because enum constants are singletons. The list is compared
        // element by element through equals.
        return this.type == filterHeader.type && Intrinsics.areEqual(this.filterNames, filterHeader.filterNames) && this.selection == filterHeader.selection;
    }

    public final List<String> getFilterNames() {
        return filterNames;
    }

    public final int getSelection() {
        return selection;
    }

    public final TableType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Selection feeds the hash. Calling setSelection on a header already stored in a
        // hash-based set or map leaves it filed under its old hash.
        return (((this.type.hashCode() * 31) + this.filterNames.hashCode()) * 31) + this.selection;
    }

    public final void setSelection(int selection) {
        this.selection = selection;
    }
}
