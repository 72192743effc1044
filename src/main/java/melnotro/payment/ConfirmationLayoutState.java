/*
 * Carries the content of a confirmation layout: a title, a message, and confirm and cancel
 * buttons. Every field is required and checked non-null, unlike BonusDetailState, whose buttons
 * may be null. Equality, hashCode and toString cover all four fields.
 */
package melnotro.payment;

import fortuna.core.compose.ui.ods.ButtonState;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationLayoutState {
    public static final int $stable = 0;
    public final String title;
    public final String message;
    public final ButtonState confirmButton;
    public final ButtonState cancelButton;

    public ConfirmationLayoutState(String title, String message, ButtonState confirm, ButtonState cancel) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(confirm, "confirm");
        Intrinsics.checkNotNullParameter(cancel, "cancel");
        this.title = title;
        this.message = message;
        this.confirmButton = confirm;
        this.cancelButton = cancel;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfirmationLayoutState)) {
            return false;
        }
        ConfirmationLayoutState confirmationLayoutState = (ConfirmationLayoutState) obj;
        return Intrinsics.areEqual(this.title, confirmationLayoutState.title) && Intrinsics.areEqual(this.message, confirmationLayoutState.message) && Intrinsics.areEqual(this.confirmButton, confirmationLayoutState.confirmButton) && Intrinsics.areEqual(this.cancelButton, confirmationLayoutState.cancelButton);
    }

    public final ButtonState getCancelButton() {
        return this.cancelButton;
    }

    public final ButtonState getConfirmButton() {
        return this.confirmButton;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Because the constructor rules out null in every field, the hash folds without null checks:
     * ((title times 31 plus message) times 31 plus confirm) times 31 plus cancel.
     */
    public int hashCode() {
        return (((((this.title.hashCode() * 31) + this.message.hashCode()) * 31) + this.confirmButton.hashCode()) * 31) + this.cancelButton.hashCode();
    }

    /**
     * The buttons are printed under the constructor parameter names confirm and cancel.
     */
    public String toString() {
        return "ConfirmationLayoutState(title=" + this.title + ", message=" + this.message + ", confirm=" + this.confirmButton + ", cancel=" + this.cancelButton + ")";
    }
}
