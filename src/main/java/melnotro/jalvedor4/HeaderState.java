/*
 * Immutable value describing a header: whether the selection button shows, that button's optional
 * state, a leg visibility mode, and the states of the settings, expand and delete icon buttons. It
 * is built either directly or through a mask-driven constructor that fills omitted arguments with
 * defaults and then delegates to the direct one. Equality and hashing cover all six fields in
 * declaration order, and the selection button state is the one field allowed to be null.
 */
package melnotro.jalvedor4;

import fortuna.core.compose.ui.ods.FtnIconButton;
import fortuna.core.compose.ui.ods.SelectionButtonState;
import fortuna.feature.jalvedor.presentation.LegVisibilityMode;

import melnotro.uw.DefaultConstructorMarker;
import melnotro.uw.Intrinsics;

/**
 * Object which is handling the state of the Jalvedor Header component
 */
public final class HeaderState {

    public final boolean selectionVisible;
    /**
     * May be null: the constructor does not check it, and both equals and hashCode handle the null
     * case.
     */
    public final SelectionButtonState selectionButtonState;
    public final LegVisibilityMode legVisibilityMode;
    public final FtnIconButton.State settings;
    public final FtnIconButton.State expand;
    public final FtnIconButton.State delete;

    /**
     * Public constructor of the {@link HeaderState}
     * @param selectionVisible the boolean: flag which is responsible for showing/hiding
     * selectionButton
     * @param selectionButtonState the {@link SelectionButtonState}: uses object selectionButton
     * @param legVisibilityMode the {@link LegVisibilityMode}
     * @param settings the {@link FtnIconButton.State}
     * @param expand the {@link FtnIconButton.State}
     * @param delete the {@link FtnIconButton.State}
     */
    public HeaderState(boolean selectionVisible, SelectionButtonState selectionButtonState, LegVisibilityMode legVisibilityMode, FtnIconButton.State settings, FtnIconButton.State expand, FtnIconButton.State delete) {
        // selectionButtonState is the only reference argument left unchecked, which is why it
        // alone can be null.
        Intrinsics.checkNotNullParameter(legVisibilityMode, "legVisibilityMode");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(expand, "expand");
        Intrinsics.checkNotNullParameter(delete, "delete");
        this.selectionVisible = selectionVisible;
        this.selectionButtonState = selectionButtonState;
        this.legVisibilityMode = legVisibilityMode;
        this.settings = settings;
        this.expand = expand;
        this.delete = delete;
    }

    /**
     * Each set bit in mask swaps an argument for a default: 1 forces selectionVisible to true, 2
     * sets the button state to null, and 8, 16 and 32 give settings, expand and delete each a
     * separate fresh FtnIconButton.State. Bit 4 is never tested, so legVisibilityMode is always
     * taken as passed. For example, mask 9 yields selectionVisible true and a new settings state,
     * while expand and delete come from the arguments. The marker is not read.
     */
    public HeaderState(boolean selectionVisible, SelectionButtonState selectionButtonState, LegVisibilityMode legVisibilityMode, FtnIconButton.State settings, FtnIconButton.State expand, FtnIconButton.State delete, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : selectionVisible, (mask & 2) != 0 ? null : selectionButtonState, legVisibilityMode, (mask & 8) != 0 ? new FtnIconButton.State(0, null, false, null, 15, null) : settings, (mask & 16) != 0 ? new FtnIconButton.State(0, null, false, null, 15, null) : expand, (mask & 32) != 0 ? new FtnIconButton.State(0, null, false, null, 15, null) : delete);
    }

    public final FtnIconButton.State getDelete() {
        return this.delete;
    }

    public final FtnIconButton.State getExpand() {
        return this.expand;
    }

    public final SelectionButtonState getSelectionButtonState() {
        return this.selectionButtonState;
    }

    public final boolean isSelectionVisible() {
        return this.selectionVisible;
    }

    public final FtnIconButton.State getSettings() {
        return this.settings;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeaderState)) {
            return false;
        }
        HeaderState headerState = (HeaderState) obj;
        // legVisibilityMode is compared by reference with ==, while the other references go
        // through Intrinsics.areEqual.
        return this.selectionVisible == headerState.selectionVisible && Intrinsics.areEqual(this.selectionButtonState, headerState.selectionButtonState) && this.legVisibilityMode == headerState.legVisibilityMode && Intrinsics.areEqual(this.settings, headerState.settings) && Intrinsics.areEqual(this.expand, headerState.expand) && Intrinsics.areEqual(this.delete, headerState.delete);
    }

    public int hashCode() {
        // The fold starts from 1 or 0 for the flag, and a null button state then adds 0, so
        // hashCode stays defined wherever equals is.
        int selectionVisibleHash = this.selectionVisible ? 1 : 0;
        int result = selectionVisibleHash * 31;
        SelectionButtonState selectionButtonState = this.selectionButtonState;
        return ((((((((result + (selectionButtonState == null ? 0 : selectionButtonState.hashCode())) * 31) + this.legVisibilityMode.hashCode()) * 31) + this.settings.hashCode()) * 31) + this.expand.hashCode()) * 31) + this.delete.hashCode();
    }

    public String toString() {
        boolean selectionVisible = this.selectionVisible;
        SelectionButtonState selectionButtonState = this.selectionButtonState;
        LegVisibilityMode legVisibilityMode = this.legVisibilityMode;
        FtnIconButton.State settings = this.settings;
        FtnIconButton.State expand = this.expand;
        FtnIconButton.State delete = this.delete;
        return "HeaderState(selectionVisible=" + selectionVisible + ", selectionButtonState=" + selectionButtonState + ", legVisibilityMode=" + legVisibilityMode + ", settings=" + settings + ", expand=" + expand + ", delete=" + delete + ")";
    }

    /**
     * ORing one constant three times leaves it unchanged, so this equals
     * FtnIconButton.State.STABLE_FLAGS.
     */
    public static final int ALL_FLAGS = FtnIconButton.State.STABLE_FLAGS | FtnIconButton.State.STABLE_FLAGS | FtnIconButton.State.STABLE_FLAGS;
}
