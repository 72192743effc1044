/*
 * Immutable state for a settings screen shown in a modal bottom sheet: the sheet's starting
 * ModalBottomSheetValue, a title, a list of items, a ButtonState for the confirm button and a
 * close callback. All five fields are null-checked on construction, and all five take part in
 * equals, hashCode and toString.
 */
package melnotro.jalvedor.settings2;

import androidx.compose.material.ModalBottomSheetValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SettingsScreenState {
    /**
     * initialValue has no getter, so callers read it through the public field.
     */
    public final ModalBottomSheetValue initialValue;
    /**
     * The list is assigned as given, so equality and hashing reflect whatever the list holds at
     * the time they are called.
     */
    public final List items;
    public final ButtonState onConfirmClicked;
    public final Function0 onCloseClicked;
    public final String title;

    public SettingsScreenState(ModalBottomSheetValue initialValue, String title, List items, ButtonState onConfirmClicked, Function0 onCloseClicked) {
        Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(onConfirmClicked, "onConfirmClicked");
        Intrinsics.checkNotNullParameter(onCloseClicked, "onCloseClicked");
        this.initialValue = initialValue;
        this.title = title;
        this.items = items;
        this.onConfirmClicked = onConfirmClicked;
        this.onCloseClicked = onCloseClicked;
    }

    public final List getItems() {
        return this.items;
    }

    public final Function0 getOnCloseClicked() {
        return this.onCloseClicked;
    }

    public final ButtonState getOnConfirmClicked() {
        return this.onConfirmClicked;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsScreenState)) {
            return false;
        }
        SettingsScreenState settingsScreenState = (SettingsScreenState) obj;
        // ModalBottomSheetValue is an enum, so comparing by reference gives the same result as
        // equals here.
        if (this.initialValue != settingsScreenState.initialValue) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, settingsScreenState.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, settingsScreenState.items)) {
            return false;
        }
        // The confirm button is compared through ButtonState.equals, so a change to its title,
        // enabled flag or callback makes the screen states unequal.
        if (!Intrinsics.areEqual(this.onConfirmClicked, settingsScreenState.onConfirmClicked)) {
            return false;
        }
        return Intrinsics.areEqual(this.onCloseClicked, settingsScreenState.onCloseClicked);
    }

    @Override
    public int hashCode() {
        // Fields enter in constructor order, starting with initialValue: with hashes a, b, c, d
        // and e the result is (((a*31 + b)*31 + c)*31 + d)*31 + e.
        return (((((((this.initialValue.hashCode() * 31) + this.title.hashCode()) * 31) + this.items.hashCode()) * 31) + this.onConfirmClicked.hashCode()) * 31) + this.onCloseClicked.hashCode();
    }

    @Override
    public String toString() {
        return "SettingsScreenState(initialValue=" + this.initialValue + ", title=" + this.title + ", items=" + this.items + ", onConfirmClicked=" + this.onConfirmClicked + ", onCloseClicked=" + this.onCloseClicked + ')';
    }
}
