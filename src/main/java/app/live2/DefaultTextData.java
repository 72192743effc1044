/*
 * Immutable value pairing a non-null display text with a flag for whether an empty view is shown.
 * equals, hashCode and toString all use both fields in the same order: text first, then
 * showEmptyView.
 */
package app.live2;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultTextData {
    public final boolean showEmptyView;
    public final String text;

    public DefaultTextData(String text, boolean showEmptyView) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.showEmptyView = showEmptyView;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DefaultTextData)) {
            return false;
        }
        DefaultTextData defaultTextData = (DefaultTextData) obj;
        if (!Intrinsics.areEqual(this.text, defaultTextData.text)) {
            return false;
        }
        if (this.showEmptyView != defaultTextData.showEmptyView) {
            return false;
        }
        return true;
    }

    public final boolean getShowEmptyView() {
        return this.showEmptyView;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Multiplies text's hash by 31 and adds 1 for true or 0 for false. For example, text "a"
     * hashes to 97, giving 3007, and showEmptyView true then yields 3008. This matches equals,
     * which compares the same two fields.
     */
    public int hashCode() {
        int hashCode = this.text.hashCode() * 31;
        int showEmptyViewHash = this.showEmptyView ? 1 : 0;
        if (showEmptyViewHash != 0) {
            showEmptyViewHash = 1;
        }
        return hashCode + showEmptyViewHash;
    }

    public String toString() {
        return "DefaultTextData(text=" + this.text + ", showEmptyView=" + this.showEmptyView + ")";
    }
}
