/*
 * Immutable pair of flags for a radio button, selected and enabled, compared and hashed by both.
 * The second constructor can fill enabled from a bit mask.
 */
package melnotro.tabs;

public final class RadioButtonState {
    public static final int $stable = 0;
    public final boolean enabled;
    public final boolean isSelected;

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RadioButtonState)) {
            return false;
        }
        RadioButtonState radioButtonState = (RadioButtonState) obj;
        if (this.isSelected != radioButtonState.isSelected) {
            return false;
        }
        if (this.enabled != radioButtonState.enabled) {
            return false;
        }
        return true;
    }

    /**
     * Example: selected true and enabled false give 1*31 + 0 = 31; both true give 32; selected
     * false and enabled true give 1.
     */
    public int hashCode() {
        return ((this.isSelected ? 1 : 0) * 31) + (this.enabled ? 1 : 0);
    }

    public String toString() {
        boolean isSelected = this.isSelected;
        boolean enabled = this.enabled;
        return "FortunaRadioButtonState(isSelected=" + isSelected + ", enabled=" + enabled + ")";
    }

    public RadioButtonState(boolean isSelected, boolean enabled) {
        this.isSelected = isSelected;
        this.enabled = enabled;
    }

    // Bit 2 of the mask makes enabled default to true
    public RadioButtonState(boolean isSelected, boolean enabled, int mask, melnotro.uw.f marker) {
        // Example: mask 2 with enabled false still yields true, and mask 0 keeps the passed value;
        // other mask bits and the marker are ignored.
        this(isSelected, (mask & 2) != 0 ? true : enabled);
    }
}
