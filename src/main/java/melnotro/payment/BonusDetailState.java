/*
 * Holds what a bonus detail view shows: a title, a list of items, and dismiss and confirm buttons.
 * Equality, hash and string form cover all four fields. A null button counts as equal only to
 * another null in the same position.
 */
package melnotro.payment;

import fortuna.core.compose.ui.ods.ButtonState;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BonusDetailState {
    public static final int $stable = 8;
    public final String title;
    /**
     * Items is a raw List with no element type. Only null is rejected, so an empty list is
     * accepted.
     */
    public final List items;
    public final ButtonState dismissButton;
    public final ButtonState confirmButton;

    /**
     * Title and items must be non-null, while either button may be null.
     */
    public BonusDetailState(String title, List items, ButtonState dismiss, ButtonState confirm) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(items, "items");
        this.title = title;
        this.items = items;
        this.dismissButton = dismiss;
        this.confirmButton = confirm;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BonusDetailState)) {
            return false;
        }
        BonusDetailState bonusDetailState = (BonusDetailState) obj;
        return Intrinsics.areEqual(this.title, bonusDetailState.title) && Intrinsics.areEqual(this.items, bonusDetailState.items) && Intrinsics.areEqual(this.dismissButton, bonusDetailState.dismissButton) && Intrinsics.areEqual(this.confirmButton, bonusDetailState.confirmButton);
    }

    public final ButtonState getConfirmButton() {
        return this.confirmButton;
    }

    public final ButtonState getDismissButton() {
        return this.dismissButton;
    }

    public final List getItems() {
        return this.items;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * A null button contributes 0 to the hash. For example, with both buttons null the result is
     * (title hash times 31 plus items hash) times 961.
     */
    public int hashCode() {
        int hashCode = ((this.title.hashCode() * 31) + this.items.hashCode()) * 31;
        ButtonState dismissButton = this.dismissButton;
        int hashCode2 = (hashCode + (dismissButton == null ? 0 : dismissButton.hashCode())) * 31;
        ButtonState confirmButton = this.confirmButton;
        return hashCode2 + (confirmButton != null ? confirmButton.hashCode() : 0);
    }

    public String toString() {
        return "BonusDetailState(title=" + this.title + ", items=" + this.items + ", dismiss=" + this.dismissButton + ", confirm=" + this.confirmButton + ")";
    }
}
