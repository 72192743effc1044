/*
 * Immutable description of a collapsible card: whether it starts expanded, whether its info button
 * shows, and its label. equals and hashCode use all three fields, so two states built from the
 * same values compare equal.
 */
package melnotro.tabs;

public final class CollapsableCardState {
    public static final int $stable = 0;
    public final boolean isExpandedByDefault;
    public final boolean isInfoButtonVisible;
    public final String label;

    public CollapsableCardState(boolean isExpandedByDefault, boolean isInfoButtonVisible, String label) {
        // A null label throws here, so label is never null afterwards and hashCode can call
        // label.hashCode() without a guard.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
        this.isExpandedByDefault = isExpandedByDefault;
        this.isInfoButtonVisible = isInfoButtonVisible;
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean isExpandedByDefault() {
        return this.isExpandedByDefault;
    }

    public final boolean isInfoButtonVisible() {
        return this.isInfoButtonVisible;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollapsableCardState)) {
            return false;
        }
        CollapsableCardState collapsableCardState = (CollapsableCardState) obj;
        if (this.isExpandedByDefault != collapsableCardState.isExpandedByDefault) {
            return false;
        }
        if (this.isInfoButtonVisible != collapsableCardState.isInfoButtonVisible) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.label, collapsableCardState.label)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each boolean counts as 1 or 0 and the values fold with 31. Example: expanded true, info
        // false and label "A" (hash 65) give ((1*31 + 0)*31) + 65 = 1026.
        return ((((this.isExpandedByDefault ? 1 : 0) * 31) + (this.isInfoButtonVisible ? 1 : 0)) * 31) + this.label.hashCode();
    }

    public String toString() {
        boolean isExpandedByDefault = this.isExpandedByDefault;
        boolean isInfoButtonVisible = this.isInfoButtonVisible;
        String label = this.label;
        return "CollapsableCardState(isExpandedByDefault=" + isExpandedByDefault + ", isInfoButtonVisible=" + isInfoButtonVisible + ", label=" + label + ")";
    }
}
