/*
 * Holds a filter button's count, a flag for whether any filter is on, and its click action. count
 * and hasActiveFilters are independent inputs: nothing here ties a zero count to a false flag or
 * checks that count is non-negative.
 */
package melnotro.evlafen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FilterButtonState {
    public final int count;
    public final boolean hasActiveFilters;
    public final Function0 onClick;

    public FilterButtonState(int count, boolean hasActiveFilters, Function0 onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.count = count;
        this.hasActiveFilters = hasActiveFilters;
        this.onClick = onClick;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean isHasActiveFilters() {
        return this.hasActiveFilters;
    }

    public final Function0 getOnClick() {
        return this.onClick;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterButtonState)) {
            return false;
        }
        FilterButtonState filterButtonState = (FilterButtonState) obj;
        // The primitive fields compare first with !=, and the function comes last through its own
        // equals.
        if (this.count != filterButtonState.count || this.hasActiveFilters != filterButtonState.hasActiveFilters || !Intrinsics.areEqual(this.onClick, filterButtonState.onClick)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The boolean adds 1 or 0; for count 2 and active true: (2*31 + 1)*31 = 1953, plus
        // onClick's hash.
        int countHash = this.count * 31;
        int activeHash = this.hasActiveFilters ? 1 : 0;
        return ((countHash + activeHash) * 31) + this.onClick.hashCode();
    }

    public String toString() {
        int count = this.count;
        boolean hasActiveFilters = this.hasActiveFilters;
        Function0 onClick = this.onClick;
        return "FilterButtonState(count=" + count + ", hasActiveFilters=" + hasActiveFilters + ", onClick=" + onClick + ")";
    }
}
