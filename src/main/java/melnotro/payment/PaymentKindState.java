/*
 * Immutable value holding a title, an optional subtitle, an item list and a confirm ButtonState
 * for a UI. Like a Kotlin data class, it bases equality, hashing and text on all four fields.
 */
package melnotro.payment;

import fortuna.core.compose.ui.ods.ButtonState;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentKindState {
    public final ButtonState confirm;
    /**
     * Stores the caller's list without copying it.
     */
    public final List items;
    public final String subtitle;
    public final String title;

    /**
     * title, items and confirm are rejected when null; only subtitle may be null.
     */
    public PaymentKindState(String title, String subtitle, List items, ButtonState confirm) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(confirm, "confirm");
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.confirm = confirm;
    }

    public final ButtonState getConfirm() {
        return this.confirm;
    }

    public final List getItems() {
        return this.items;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Two states are equal when all four fields are equal; a null subtitle equals only another
     * null subtitle.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentKindState)) {
            return false;
        }
        PaymentKindState paymentKindState = (PaymentKindState) obj;
        if (!Intrinsics.areEqual(this.title, paymentKindState.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, paymentKindState.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, paymentKindState.items)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.confirm, paymentKindState.confirm)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the field hashes with multiplier 31, counting a null subtitle as 0. Example: title
     * hash 1, null subtitle, items hash 2 and confirm hash 3 give ((1*31+0)*31+2)*31+3 = 29856.
     */
    public int hashCode() {
        int hashCode = this.title.hashCode() * 31;
        String subtitle = this.subtitle;
        return ((((hashCode + (subtitle == null ? 0 : subtitle.hashCode())) * 31) + this.items.hashCode()) * 31) + this.confirm.hashCode();
    }

    /**
     * Renders every field; a null subtitle prints as "null".
     */
    public String toString() {
        String title = this.title;
        String subtitle = this.subtitle;
        List items = this.items;
        return "PaymentKindState(title=" + title + ", subtitle=" + subtitle + ", items=" + items + ", confirm=" + this.confirm + ")";
    }
}
