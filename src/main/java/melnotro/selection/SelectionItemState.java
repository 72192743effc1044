/*
 * Holds the data for one selectable row: a title, its radio button state and the click action. All
 * three are required non-null and fixed after construction, and equality, hashing and toString
 * cover all three fields.
 */
package melnotro.selection;

import melnotro.functions.ClickAction;
import melnotro.internal.Intrinsics;
import melnotro.tabs.FortunaRadioButtonState;

public final class SelectionItemState {

    public final ClickAction onClicked;

    public final FortunaRadioButtonState radioButtonState;

    public final String title;

    public SelectionItemState(String title, FortunaRadioButtonState radioButtonState, ClickAction onClicked) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(radioButtonState, "radioButtonState");
        Intrinsics.checkNotNullParameter(onClicked, "onClicked");
        this.title = title;
        this.radioButtonState = radioButtonState;
        this.onClicked = onClicked;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectionItemState)) {
            return false;
        }
        SelectionItemState selectionItemState = (SelectionItemState) obj;
        // onClicked takes part in equality, so two items with equal title and radio state but
        // unequal actions are not equal.
        return Intrinsics.areEqual(this.title, selectionItemState.title) && Intrinsics.areEqual(this.radioButtonState, selectionItemState.radioButtonState) && Intrinsics.areEqual(this.onClicked, selectionItemState.onClicked);
    }

    public final ClickAction getOnClicked() {
        return this.onClicked;
    }

    public final FortunaRadioButtonState getRadioButtonState() {
        return this.radioButtonState;
    }

    public final String getTitle() {
        return this.title;
    }

    public int hashCode() {
        // Combines the hashes as ((title * 31) + radio) * 31 + click; e.g. hashes 1, 2 and 3 give
        // (31 + 2) * 31 + 3 = 1026.
        return (((this.title.hashCode() * 31) + this.radioButtonState.hashCode()) * 31) + this.onClicked.hashCode();
    }

    public String toString() {
        return "SelectionItemState(title=" + this.title + ", radioButtonState=" + this.radioButtonState + ", onClicked=" + this.onClicked + ')';
    }
}
