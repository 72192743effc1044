/*
 * Immutable switch state made of a selected flag, an enabled flag and the onClicked object, all
 * three of which take part in equals, hashCode and toString.
 */
package melnotro.tabs;

import melnotro.tw.l;

public final class SwitchState {
    public final boolean enabled;
    public final boolean isSelected;
    public final l onClicked;

    /**
     * Only onClicked goes through melnotro.uw.m.l, because the flags are primitives; hashCode
     * later calls onClicked.hashCode() without a null guard.
     */
    public SwitchState(boolean isSelected, boolean enabled, l onClicked) {
        melnotro.uw.m.l(onClicked, "onClicked");
        this.isSelected = isSelected;
        this.enabled = enabled;
        this.onClicked = onClicked;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final l getOnClicked() {
        return this.onClicked;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwitchState)) {
            return false;
        }
        SwitchState switchState = (SwitchState) obj;
        if (this.isSelected != switchState.isSelected) {
            return false;
        }
        if (this.enabled != switchState.enabled) {
            return false;
        }
        if (!melnotro.uw.m.g(this.onClicked, switchState.onClicked)) {
            return false;
        }
        return true;
    }

    /**
     * Example: selected true and enabled true give ((1*31 + 1)*31) + h = 992 + h, where h is the
     * hash of onClicked.
     */
    public int hashCode() {
        return ((((this.isSelected ? 1 : 0) * 31) + (this.enabled ? 1 : 0)) * 31) + this.onClicked.hashCode();
    }

    /**
     * The toString label does not match the class name, so logs show a different type name.
     */
    public String toString() {
        boolean isSelected = this.isSelected;
        boolean enabled = this.enabled;
        l onClicked = this.onClicked;
        return "FortunaSwitchState(isSelected=" + isSelected + ", enabled=" + enabled + ", onClicked=" + onClicked + ")";
    }
}
