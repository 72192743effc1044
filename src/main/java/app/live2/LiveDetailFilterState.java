/*
 * Immutable state for one selectable filter entry: a non-null id and name, a selected flag and a
 * one-argument click callback, all checked for null in the constructor. equals, hashCode and
 * toString use the four fields in the order id, name, selected, onClick.
 */
package app.live2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDetailFilterState {
    public final String id;
    public final String name;
    public final Function1 onClick;
    public final boolean selected;

    public LiveDetailFilterState(String id, String name, boolean selected, Function1 onClick) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.id = id;
        this.name = name;
        this.selected = selected;
        this.onClick = onClick;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveDetailFilterState)) {
            return false;
        }
        LiveDetailFilterState liveDetailFilterState = (LiveDetailFilterState) obj;
        if (!Intrinsics.areEqual(this.id, liveDetailFilterState.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, liveDetailFilterState.name)) {
            return false;
        }
        if (this.selected != liveDetailFilterState.selected) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onClick, liveDetailFilterState.onClick)) {
            return false;
        }
        return true;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final Function1 getOnClick() {
        return this.onClick;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    /**
     * Folds id and name with the 31 multiplier, then adds 1 for selected true or 0 for false, then
     * onClick's own hash. Because equals also compares onClick, two entries with the same data but
     * different callback objects are unequal unless the callback's equals says otherwise.
     */
    public int hashCode() {
        int hashCode = ((this.id.hashCode() * 31) + this.name.hashCode()) * 31;
        int selectedHash = this.selected ? 1 : 0;
        if (selectedHash != 0) {
            selectedHash = 1;
        }
        return ((hashCode + selectedHash) * 31) + this.onClick.hashCode();
    }

    public String toString() {
        return "LiveDetailFilterState(id=" + this.id + ", name=" + this.name + ", selected=" + this.selected + ", onClick=" + this.onClick + ")";
    }
}
