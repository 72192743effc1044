/*
 * Groups a list of time-filter buttons with a flag for whether filtering is on. The secondary
 * constructor picks the filtered value from a bit mask and then hands off to the primary one,
 * where buttons is checked for null.
 */
package melnotro.evlafen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TimeFilterState {
    public final List buttons;
    public final boolean filtered;

    // Default-argument constructor: bit 2 of the mask means "filtered" falls back to false.
    public TimeFilterState(List buttons, boolean filtered, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 or 3 passes false whatever filtered was, while mask 0 or 1 passes
        // filtered through unchanged.
        this(buttons, (mask & 2) != 0 ? false : filtered);
    }

    public TimeFilterState(List buttons, boolean filtered) {
        Intrinsics.checkNotNullParameter(buttons, "buttons");
        this.buttons = buttons;
        this.filtered = filtered;
    }

    public final List getButtons() {
        return this.buttons;
    }

    public final boolean isFiltered() {
        return this.filtered;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeFilterState)) {
            return false;
        }
        TimeFilterState timeFilterState = (TimeFilterState) obj;
        if (!Intrinsics.areEqual(this.buttons, timeFilterState.buttons) || this.filtered != timeFilterState.filtered) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A List's hash and equals follow its elements, so the buttons' content, not the list's
        // identity, drives equality and hashing here.
        return (this.buttons.hashCode() * 31) + (this.filtered ? 1 : 0);
    }

    public String toString() {
        return "TimeFilterState(buttons=" + this.buttons + ", isFiltered=" + this.filtered + ")";
    }
}
