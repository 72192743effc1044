/*
 * Holds one time-filter option: its label, whether it is selected, and the action a click runs.
 * Equality covers all three fields, so options that are otherwise identical compare equal only
 * when they share a function instance or the function overrides equals.
 */
package melnotro.evlafen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TimeFilterButtonState {
    public final Function0 onClick;
    public final boolean selected;
    public final String text;

    public TimeFilterButtonState(String text, boolean selected, Function0 onClick) {
        // Both reference arguments are checked here; selected is primitive and needs no check.
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.text = text;
        this.selected = selected;
        this.onClick = onClick;
    }

    public final Function0 getOnClick() {
        return this.onClick;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final String getText() {
        return this.text;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeFilterButtonState)) {
            return false;
        }
        TimeFilterButtonState timeFilterButtonState = (TimeFilterButtonState) obj;
        if (!Intrinsics.areEqual(this.text, timeFilterButtonState.text) || this.selected != timeFilterButtonState.selected || !Intrinsics.areEqual(this.onClick, timeFilterButtonState.onClick)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: text "a" (hash 97) and selected: (97*31 + 1)*31 = 93248, plus onClick's hash.
        int hashCode = this.text.hashCode() * 31;
        int selectedHash = this.selected ? 1 : 0;
        return ((hashCode + selectedHash) * 31) + this.onClick.hashCode();
    }

    public String toString() {
        String text = this.text;
        boolean selected = this.selected;
        Function0 onClick = this.onClick;
        return "TimeFilterButtonState(text=" + text + ", selected=" + selected + ", onClick=" + onClick + ")";
    }
}
