/*
 * Holds a chip's title and a no-argument click callback as one value, with equality, hashing and
 * text all built from both fields.
 */
package app.ui.chipfield;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ChipItem {
    public final Function0 onClick;
    public final String title;

    public ChipItem(String title, Function0 onClick) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.title = title;
        this.onClick = onClick;
    }

    public final String getTitle() {
        return this.title;
    }

    public String toString() {
        return "ChipItem(title=" + this.title + ", onClick=" + this.onClick + ")";
    }

    public int hashCode() {
        // Both fields feed equals and hashCode, so two chips with the same title are equal only if
        // their callbacks are equal by the callback's own equals.
        return (this.title.hashCode() * 31) + this.onClick.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChipItem)) {
            return false;
        }
        ChipItem chipItem = (ChipItem) other;
        return Intrinsics.areEqual(this.title, chipItem.title) && Intrinsics.areEqual(this.onClick, chipItem.onClick);
    }

    public final Function0 getOnClick() {
        return this.onClick;
    }
}
