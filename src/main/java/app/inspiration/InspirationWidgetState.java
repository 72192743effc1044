/*
 * Immutable state for an inspiration widget: an enabled flag, an optional title, an optional
 * ShowAllState, a list of items, an optional AllInspirationState and a refresh callback. Only
 * items and onRefresh are checked for null. The other references may be null, and equals and
 * hashCode treat a null field as a value of its own. Changes are made by building new instances
 * through copy or copy$default rather than by mutation.
 */
package app.inspiration;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InspirationWidgetState {
    public final AllInspirationState allInspirations;
    public final boolean isEnabled;
    /**
     * Raw List, so the element type is not checked here. equals compares it through List.equals,
     * which means by contents.
     */
    public final List items;
    public final kotlin.jvm.functions.Function0 onRefresh;
    public final ShowAllState showAll;
    public final String title;

    /**
     * Only items and the refresh callback must be non-null. title, showAllState and
     * allInspirationState may be null.
     */
    public InspirationWidgetState(boolean enabled, String str, ShowAllState showAllState, List list, AllInspirationState allInspirationState, kotlin.jvm.functions.Function0 clickAction) {
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(clickAction, "onRefresh");
        this.isEnabled = enabled;
        this.title = str;
        this.showAll = showAllState;
        this.items = list;
        this.allInspirations = allInspirationState;
        this.onRefresh = clickAction;
    }

    // Each set bit of the mask keeps the current value of the matching field
    public static InspirationWidgetState copy$default(InspirationWidgetState inspirationWidgetState, boolean enabled, String str, ShowAllState showAllState, List list, AllInspirationState allInspirationState, kotlin.jvm.functions.Function0 clickAction, int mask, Object marker) {
        // Example: mask 61 (32+16+8+4+1) keeps every field except title (bit 2), so only the str
        // argument replaces a value. Mask 0 uses all six arguments as passed. The marker argument
        // is never read.
        if ((mask & 1) != 0) {
            enabled = inspirationWidgetState.isEnabled;
        }
        if ((mask & 2) != 0) {
            str = inspirationWidgetState.title;
        }
        if ((mask & 4) != 0) {
            showAllState = inspirationWidgetState.showAll;
        }
        if ((mask & 8) != 0) {
            list = inspirationWidgetState.items;
        }
        if ((mask & 16) != 0) {
            allInspirationState = inspirationWidgetState.allInspirations;
        }
        if ((mask & 32) != 0) {
            clickAction = inspirationWidgetState.onRefresh;
        }
        // Going through copy applies the non-null checks on items and onRefresh again, even for
        // values kept from the current instance.
        return inspirationWidgetState.copy(enabled, str, showAllState, list, allInspirationState, clickAction);
    }

    /**
     * Builds a new instance and leaves this one untouched. The items list is passed by reference,
     * not copied here.
     */
    public final InspirationWidgetState copy(boolean enabled, String str, ShowAllState showAllState, List list, AllInspirationState allInspirationState, kotlin.jvm.functions.Function0 clickAction) {
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(clickAction, "onRefresh");
        return new InspirationWidgetState(enabled, str, showAllState, list, allInspirationState, clickAction);
    }

    public final AllInspirationState getAllInspirations() {
        return this.allInspirations;
    }

    public final List getItems() {
        return this.items;
    }

    public final kotlin.jvm.functions.Function0 getOnRefresh() {
        return this.onRefresh;
    }

    public final ShowAllState getShowAll() {
        return this.showAll;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isEnabled() {
        return this.isEnabled;
    }

    /**
     * Compares the fields in declaration order and stops at the first difference. The nullable
     * fields match when both are null.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InspirationWidgetState)) {
            return false;
        }
        InspirationWidgetState inspirationWidgetState = (InspirationWidgetState) obj;
        if (this.isEnabled != inspirationWidgetState.isEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, inspirationWidgetState.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.showAll, inspirationWidgetState.showAll)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, inspirationWidgetState.items)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.allInspirations, inspirationWidgetState.allInspirations)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onRefresh, inspirationWidgetState.onRefresh)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The flag contributes 1 when true and 0 when false.
        boolean enabled = this.isEnabled;
        if (enabled) {
            enabled = true;
        }
        int enabledHash = enabled ? 1 : 0;
        String stateTitle = this.title;
        int allInspirationsHash = 0;
        // A null title or null showAll contributes 0. This matches equals, where two nulls count
        // as equal. For example, a disabled state with a null title gives (0*31+0)*31 = 0 as the
        // running value.
        int hashCode = (enabledHash * 31 + (stateTitle == null ? 0 : stateTitle.hashCode())) * 31;
        ShowAllState showAllState = this.showAll;
        int hashCode2 = (((hashCode + (showAllState == null ? 0 : showAllState.hashCode())) * 31) + this.items.hashCode()) * 31;
        AllInspirationState allInspirationState = this.allInspirations;
        // A null allInspirations also adds 0 before the final multiply by 31 and the addition of
        // onRefresh's hash.
        if (allInspirationState != null) {
            allInspirationsHash = allInspirationState.hashCode();
        }
        return ((hashCode2 + allInspirationsHash) * 31) + this.onRefresh.hashCode();
    }

    public String toString() {
        return "InspirationWidgetState(isEnabled=" + this.isEnabled + ", title=" + this.title + ", showAll=" + this.showAll + ", items=" + this.items + ", allInspirations=" + this.allInspirations + ", onRefresh=" + this.onRefresh + ')';
    }
}
