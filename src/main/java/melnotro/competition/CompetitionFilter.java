/*
 * Immutable value holder for one competition filter option: an id, a display name, a selected flag
 * and a click callback, with the three object fields required non-null. Equality and hashing cover
 * all four fields, including the callback. Two filters with identical data but different callback
 * objects are therefore unequal unless the callback defines its own equals.
 */
package melnotro.competition;

import kotlin.jvm.internal.Intrinsics;

public final class CompetitionFilter {
    public final String id;
    public final String name;
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean selected;

    /**
     * The parameter order is id, name, selected, onClick.
     */
    public CompetitionFilter(String id, String name, boolean selected, kotlin.jvm.functions.Function0 onClick) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.id = id;
        this.name = name;
        this.selected = selected;
        this.onClick = onClick;
    }

    public final String getName() {
        return this.name;
    }

    public final kotlin.jvm.functions.Function0 getOnClick() {
        return this.onClick;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CompetitionFilter)) {
            return false;
        }
        CompetitionFilter other = (CompetitionFilter) o;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (this.selected != other.selected) {
            return false;
        }
        // The callback is compared with equals, which falls back to identity for callbacks that do
        // not override it.
        if (!Intrinsics.areEqual(this.onClick, other.onClick)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A boolean contributes 1 or 0. For example, an id hash of 2, a name hash of 5, selected
        // true and a callback hash of 7 give ((2 * 31 + 5) * 31 + 1) * 31 + 7 = 64425.
        int result = (this.id.hashCode() * 31 + this.name.hashCode()) * 31;
        return (result + (this.selected ? 1 : 0)) * 31 + this.onClick.hashCode();
    }

    @Override
    public String toString() {
        return "CompetitionFilter(id=" + this.id + ", name=" + this.name + ", selected=" + this.selected + ", onClick=" + this.onClick + ")";
    }
}
