/*
 * Immutable value holding an integer icon, a required title text and an optional share text.
 * Equality and hashing use all three fields, so two states built from equal values are
 * interchangeable.
 */
package melnotro.jalvedor;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmSelectionButtonState {
    public final int icon;
    public final String shareText;
    public final String titleText;

    public ConfirmSelectionButtonState(int icon, String titleText, String shareText) {
        // A null title throws here, at construction. shareText is not checked and may be null, so
        // readers of getShareText must handle null.
        Intrinsics.checkNotNullParameter(titleText, "titleText");
        this.icon = icon;
        this.titleText = titleText;
        this.shareText = shareText;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getShareText() {
        return this.shareText;
    }

    public final String getTitleText() {
        return this.titleText;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfirmSelectionButtonState)) {
            return false;
        }
        ConfirmSelectionButtonState confirmSelectionButtonState = (ConfirmSelectionButtonState) obj;
        if (this.icon != confirmSelectionButtonState.icon) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleText, confirmSelectionButtonState.titleText)) {
            return false;
        }
        return Intrinsics.areEqual(this.shareText, confirmSelectionButtonState.shareText);
    }

    @Override
    public int hashCode() {
        // Combines icon, titleText and shareText in that order with multiplier 31. titleText is
        // dereferenced without a null check because the constructor already rejected null.
        int hashCode = ((this.icon * 31) + this.titleText.hashCode()) * 31;
        String shareValue = this.shareText;
        // A null shareText adds 0. This matches equals, where Intrinsics.areEqual treats two null
        // share texts as equal, so equal objects still hash alike.
        return hashCode + (shareValue == null ? 0 : shareValue.hashCode());
    }

    @Override
    public String toString() {
        return "ConfirmSelectionButtonState(icon=" + this.icon + ", titleText=" + this.titleText + ", shareText=" + this.shareText + ')';
    }
}
