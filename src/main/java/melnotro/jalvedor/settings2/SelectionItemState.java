/*
 * Immutable state of one selectable row, holding a title, a FortunaRadioButtonState for its
 * selection, a SelectionType and a click callback. Each of the four fields is checked for null on
 * construction, so equals, hashCode and toString use them directly. All three methods take the
 * fields in constructor order.
 */
package melnotro.jalvedor.settings2;

import fortuna.feature.jalvedor.ui.settings.SelectionType;

import melnotro.tabs.FortunaRadioButtonState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionItemState {
    public static final int ITEM_LAYOUT = FortunaRadioButtonState.$stable;
    public final Function0 onClicked;
    public final FortunaRadioButtonState selectionState;
    public final SelectionType selectionType;
    public final String title;

    /**
     * The four checkNotNullParameter calls run before any assignment, so a null argument throws
     * before any field is set.
     */
    public SelectionItemState(String title, FortunaRadioButtonState selectionState, SelectionType selectionType, Function0 onClicked) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(selectionState, "selectionState");
        Intrinsics.checkNotNullParameter(selectionType, "selectionType");
        Intrinsics.checkNotNullParameter(onClicked, "onClicked");
        this.title = title;
        this.selectionState = selectionState;
        this.selectionType = selectionType;
        this.onClicked = onClicked;
    }

    public final Function0 getOnClicked() {
        return this.onClicked;
    }

    public final FortunaRadioButtonState getSelectionState() {
        return this.selectionState;
    }

    public final SelectionType getSelectionType() {
        return this.selectionType;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectionItemState)) {
            return false;
        }
        SelectionItemState selectionItemState = (SelectionItemState) obj;
        if (!Intrinsics.areEqual(this.title, selectionItemState.title)) {
            return false;
        }
        // selectionState equality goes to FortunaRadioButtonState's own equals through
        // Intrinsics.areEqual, so a change in the radio button state makes two rows unequal even
        // when their titles match.
        if (!Intrinsics.areEqual(this.selectionState, selectionItemState.selectionState)) {
            return false;
        }
        // selectionType is compared by reference, not through Intrinsics.g like the other fields.
        if (this.selectionType != selectionItemState.selectionType) {
            return false;
        }
        return Intrinsics.areEqual(this.onClicked, selectionItemState.onClicked);
    }

    @Override
    public int hashCode() {
        // Four fields give three multiplications by 31: with hashes t, s, y and c the result is
        // ((t*31 + s)*31 + y)*31 + c, wrapping on int overflow.
        return (((((this.title.hashCode() * 31) + this.selectionState.hashCode()) * 31) + this.selectionType.hashCode()) * 31) + this.onClicked.hashCode();
    }

    @Override
    public String toString() {
        return "SelectionItemState(title=" + this.title + ", selectionState=" + this.selectionState + ", selectionType=" + this.selectionType + ", onClicked=" + this.onClicked + ')';
    }
}
