/*
 * Immutable value holding what a bottom sheet shows: title, text, a cancel button and an optional
 * confirm button, an optional checkbox, a SHOWN or HIDDEN mode, and a close action. Changes are
 * made by building a new instance through copy or copy$default. equals and hashCode cover all
 * seven fields, so two states with the same content compare equal.
 */
package cz.pelvalin.fortuna.viewholders.ticket;

import melnotro.enums.EnumEntries;
import melnotro.functions.ClickAction;
import melnotro.internal.Intrinsics;
import melnotro.ticket.ButtonModel;

public final class BottomSheetState {
    public enum Mode {
        SHOWN,
        HIDDEN;

        /**
         * Built once at class initialisation from values(); getEntries returns this same object on
         * every call.
         */
        private static final EnumEntries $ENTRIES = kotlin.enums.a_2.a(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }

    public final String title;
    public final String text;
    public final ButtonModel cancelButton;
    public final ButtonModel confirmButton;
    public final Checkbox checkbox;
    public final Mode mode;
    public final ClickAction onCloseClicked;

    /**
     * title, text, cancelButton, mode and onCloseClicked must be non-null. confirmButton, passed
     * in as buttonModel, and checkbox are not checked and may be null.
     */
    public BottomSheetState(String title, String text, ButtonModel cancelButton, ButtonModel buttonModel, Checkbox checkbox, Mode mode, ClickAction onCloseClicked) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(cancelButton, "cancelButton");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(onCloseClicked, "onCloseClicked");
        this.title = title;
        this.text = text;
        this.cancelButton = cancelButton;
        this.confirmButton = buttonModel;
        this.checkbox = checkbox;
        this.mode = mode;
        this.onCloseClicked = onCloseClicked;
    }

    /**
     * Each set bit in i keeps the field from bottomSheetState instead of the argument: 1 title, 2
     * text, 4 cancelButton, 8 confirmButton, 16 checkbox, 32 mode, 64 onCloseClicked. For example,
     * i = 95 (127 minus 32) keeps everything except mode, so only the mode argument is used. obj
     * is ignored.
     */
    public static BottomSheetState copy$default(BottomSheetState bottomSheetState, String title, String text, ButtonModel cancelButton, ButtonModel confirmButton, Checkbox checkbox, Mode mode, ClickAction onCloseClicked, int i, Object obj) {
        if ((i & 1) != 0) {
            title = bottomSheetState.title;
        }
        if ((i & 2) != 0) {
            text = bottomSheetState.text;
        }
        if ((i & 4) != 0) {
            cancelButton = bottomSheetState.cancelButton;
        }
        if ((i & 8) != 0) {
            confirmButton = bottomSheetState.confirmButton;
        }
        if ((i & 16) != 0) {
            checkbox = bottomSheetState.checkbox;
        }
        if ((i & 32) != 0) {
            mode = bottomSheetState.mode;
        }
        if ((i & 64) != 0) {
            onCloseClicked = bottomSheetState.onCloseClicked;
        }
        return bottomSheetState.copy(title, text, cancelButton, confirmButton, checkbox, mode, onCloseClicked);
    }

    /**
     * Repeats the constructor's null checks and always returns a new instance, even when every
     * argument equals the current field.
     */
    public final BottomSheetState copy(String title, String text, ButtonModel cancelButton, ButtonModel confirmButton, Checkbox checkbox, Mode mode, ClickAction onCloseClicked) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(cancelButton, "cancelButton");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(onCloseClicked, "onCloseClicked");
        return new BottomSheetState(title, text, cancelButton, confirmButton, checkbox, mode, onCloseClicked);
    }

    public final ButtonModel getCancelButton() {
        return cancelButton;
    }

    public final Checkbox getCheckbox() {
        return checkbox;
    }

    public final ButtonModel getConfirmButton() {
        return confirmButton;
    }

    public final Mode getMode() {
        return mode;
    }

    public final ClickAction getOnCloseClicked() {
        return onCloseClicked;
    }

    public final String getText() {
        return text;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BottomSheetState)) {
            return false;
        }
        BottomSheetState bottomSheetState = (BottomSheetState) obj;
        if (!Intrinsics.areEqual(this.title, bottomSheetState.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, bottomSheetState.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cancelButton, bottomSheetState.cancelButton)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.confirmButton, bottomSheetState.confirmButton)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.checkbox, bottomSheetState.checkbox)) {
            return false;
        }
        if (this.mode != bottomSheetState.mode) {
            return false;
        }
        return Intrinsics.areEqual(this.onCloseClicked, bottomSheetState.onCloseClicked);
    }

    @Override
    public int hashCode() {
        // Folds all seven fields with the usual multiply-by-31 step, counting a null confirmButton
        // or checkbox as 0, so equal states give equal hashes.
        int hashCode = ((((((this.title.hashCode() * 31) + this.text.hashCode()) * 31) + this.cancelButton.hashCode()) * 31) + (this.confirmButton == null ? 0 : this.confirmButton.hashCode())) * 31;
        Checkbox checkbox = this.checkbox;
        return ((((hashCode + (checkbox != null ? checkbox.hashCode() : 0)) * 31) + this.mode.hashCode()) * 31) + this.onCloseClicked.hashCode();
    }

    @Override
    public String toString() {
        return "BottomSheetState(title=" + this.title + ", text=" + this.text + ", cancelButton=" + this.cancelButton + ", confirmButton=" + this.confirmButton + ", checkbox=" + this.checkbox + ", mode=" + this.mode + ", onCloseClicked=" + this.onCloseClicked + ')';
    }
}
