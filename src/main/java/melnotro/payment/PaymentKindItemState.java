/*
 * Describes one selectable payment kind: a title, an optional subtitle, a value text, a selection
 * flag and a click callback. The title, value and callback are required, but the subtitle may be
 * null. Equality covers all five fields, the callback included, and hashCode folds them in the
 * same order.
 */
package melnotro.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentKindItemState {
    public final String title;
    /**
     * Subtitle is the only nullable field. A null subtitle adds 0 to the hash, and two null
     * subtitles count as equal.
     */
    public final String subtitle;
    public final String value;
    public final boolean isSelected;
    public final Function0 onClicked;

    public PaymentKindItemState(String title, String subtitle, String value, boolean isSelected, Function0 onClicked) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(onClicked, "onClicked");
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.isSelected = isSelected;
        this.onClicked = onClicked;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentKindItemState)) {
            return false;
        }
        PaymentKindItemState paymentKindItemState = (PaymentKindItemState) obj;
        return Intrinsics.areEqual(this.title, paymentKindItemState.title) && Intrinsics.areEqual(this.subtitle, paymentKindItemState.subtitle) && Intrinsics.areEqual(this.value, paymentKindItemState.value) && this.isSelected == paymentKindItemState.isSelected && Intrinsics.areEqual(this.onClicked, paymentKindItemState.onClicked);
    }

    public final Function0 getOnClicked() {
        return this.onClicked;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * With a null subtitle and isSelected false, the hash works out to (title hash times 961 plus
     * value hash) times 961 plus the callback hash.
     */
    public int hashCode() {
        int hashCode = this.title.hashCode() * 31;
        String subtitle = this.subtitle;
        int hashCode2 = (((hashCode + (subtitle == null ? 0 : subtitle.hashCode())) * 31) + this.value.hashCode()) * 31;
        int selectedHash = this.isSelected ? 1 : 0;
        return ((hashCode2 + selectedHash) * 31) + this.onClicked.hashCode();
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public String toString() {
        return "PaymentKindItemState(title=" + this.title + ", subtitle=" + this.subtitle + ", value=" + this.value + ", isSelected=" + this.isSelected + ", onClicked=" + this.onClicked + ")";
    }
}
