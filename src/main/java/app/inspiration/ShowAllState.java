/*
 * Value pairing an optional title with a required click callback. Equality and hash cover both
 * fields, and a null title is a valid value of its own.
 */
package app.inspiration;

import kotlin.jvm.internal.Intrinsics;

public final class ShowAllState {
    public final kotlin.jvm.functions.Function0 onClicked;
    public final String title;

    public ShowAllState(String titleText, kotlin.jvm.functions.Function0 clickAction) {
        // Only the callback is checked, so a state may exist without a title.
        Intrinsics.checkNotNullParameter(clickAction, "onClicked");
        this.title = titleText;
        this.onClicked = clickAction;
    }

    public final kotlin.jvm.functions.Function0 getOnClicked() {
        return this.onClicked;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowAllState)) {
            return false;
        }
        ShowAllState showAllState = (ShowAllState) obj;
        // Two null titles count as equal, so title-less states differ only by their callbacks.
        if (!Intrinsics.areEqual(this.title, showAllState.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onClicked, showAllState.onClicked)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String titleText = this.title;
        // A null title hashes as 0, so the result is then just onClicked.hashCode().
        return ((titleText == null ? 0 : titleText.hashCode()) * 31) + this.onClicked.hashCode();
    }

    public String toString() {
        return "ShowAllState(title=" + this.title + ", onClicked=" + this.onClicked + ')';
    }
}
