/*
 * Immutable pair of a title string and a value string, both required, with equality, hashing and
 * toString defined over both fields.
 */
package app.evlafen;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LabeledValue {
    @NotNull
    public final String title;
    @NotNull
    public final String value;

    public LabeledValue(@NotNull String title, @NotNull String value) {
        // Both strings are checked at construction, so the getters, equals and hashCode never see
        // null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(value, "value");
        this.title = title;
        this.value = value;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    @NotNull
    public final String getValue() {
        return value;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LabeledValue)) {
            return false;
        }
        LabeledValue labeledValue = (LabeledValue) object;
        if (!Intrinsics.areEqual(title, labeledValue.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(value, labeledValue.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two string hashes with multiplier 31, so swapping title and value generally
        // changes the hash, just as equals also tells the two orders apart.
        return title.hashCode() * 31 + value.hashCode();
    }

    @NotNull
    public String toString() {
        return "LabeledValue(title=" + title + ", value=" + value + ')';
    }
}
