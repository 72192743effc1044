/*
 * Immutable value that holds a button's title, enabled state and click action. Its equals,
 * hashCode and toString all cover these three fields.
 */
package melnotro.ticket;

import melnotro.action.ClickAction;
import melnotro.kotlin.DefaultConstructorMarker;
import melnotro.kotlin.Intrinsics;

public final class ButtonModel {
    public final String title;
    public final boolean enabled;
    public final ClickAction onClick;

    public ButtonModel(String str, boolean z, ClickAction clickAction) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(clickAction, "onClick");
        this.title = str;
        this.enabled = z;
        this.onClick = clickAction;
    }

    // enabled defaults to true when bit 2 of the mask is set
    public ButtonModel(String str, boolean z, ClickAction clickAction, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 2 with z false gives enabled true, while mask 0 with z false keeps false;
        // other bits in the mask have no effect.
        this(str, (i & 2) != 0 ? true : z, clickAction);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ButtonModel)) {
            return false;
        }
        ButtonModel buttonModel = (ButtonModel) obj;
        // onClick is compared with its own equals, so two models with equal text and state differ
        // unless their actions are equal too.
        return Intrinsics.areEqual(this.title, buttonModel.title) && this.enabled == buttonModel.enabled && Intrinsics.areEqual(this.onClick, buttonModel.onClick);
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final ClickAction getOnClick() {
        return this.onClick;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // Chains the fields in the order title, enabled, onClick with factor 31, counting enabled
        // as 1 or 0. Example: title hash h, enabled true and action hash a give (h*31+1)*31+a,
        // with int overflow wrapping silently.
        int hashCode = this.title.hashCode() * 31;
        int i = this.enabled ? 1 : 0;
        return ((hashCode + i) * 31) + this.onClick.hashCode();
    }

    @Override
    public String toString() {
        // The text form starts with "Button(" rather than the class name.
        return "Button(title=" + this.title + ", enabled=" + this.enabled + ", onClick=" + this.onClick + ")";
    }
}
