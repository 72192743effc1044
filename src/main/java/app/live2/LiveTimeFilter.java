/*
 * Holds one time-filter option for display: its label text, whether it is the selected option, and
 * a no-argument callback for clicks. Instances are immutable. text and the callback must be
 * non-null, and equals, hashCode and toString cover all three fields.
 */
package app.live2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LiveTimeFilter {
    public final String text;
    public final boolean selected;
    public final Function0 onTimeFilterClicked;

    public LiveTimeFilter(String text, boolean selected, Function0 onTimeFilterClicked) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onTimeFilterClicked, "onTimeFilterClicked");
        this.text = text;
        this.selected = selected;
        this.onTimeFilterClicked = onTimeFilterClicked;
    }

    public final Function0 getOnTimeFilterClicked() {
        return onTimeFilterClicked;
    }

    public final boolean getSelected() {
        return selected;
    }

    public final String getText() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LiveTimeFilter)) {
            return false;
        }
        LiveTimeFilter other = (LiveTimeFilter) o;
        if (!Intrinsics.areEqual(text, other.text)) {
            return false;
        }
        if (selected != other.selected) {
            return false;
        }
        // The callback is compared with equals, so two filters with separately created lambdas may
        // not be equal.
        if (!Intrinsics.areEqual(onTimeFilterClicked, other.onTimeFilterClicked)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = text.hashCode() * 31;
        int isSelected = selected ? 1 : 0;
        // The ternary leaves isSelected unchanged; with text "a" (97) and selected true, the part
        // before the callback is (3007+1)*31 = 93248.
        return (result + (isSelected != 0 ? 1 : isSelected)) * 31 + onTimeFilterClicked.hashCode();
    }

    @Override
    public String toString() {
        return "LiveTimeFilter(text=" + text + ", selected=" + selected + ", onTimeFilterClicked=" + onTimeFilterClicked + ")";
    }
}
