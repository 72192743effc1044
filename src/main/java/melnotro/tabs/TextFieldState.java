/*
 * Immutable text field state holding the current value, an optional error text and the
 * onValueChange object, all used by equals, hashCode and toString. The mask constructor lets
 * callers leave error out.
 */
package melnotro.tabs;

import melnotro.tw.l;

public final class TextFieldState {
    public static final int $stable = 0;
    public final String error;
    public final l onValueChange;
    public final String value;

    /**
     * error is not passed to melnotro.uw.m.l and may be null; hashCode treats a null error as 0.
     */
    public TextFieldState(String value, String error, l onValueChange) {
        melnotro.uw.m.l(value, "value");
        melnotro.uw.m.l(onValueChange, "onValueChange");
        this.value = value;
        this.error = error;
        this.onValueChange = onValueChange;
    }

    public final String getError() {
        return this.error;
    }

    public final l getOnValueChange() {
        return this.onValueChange;
    }

    public final String getValue() {
        return this.value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextFieldState)) {
            return false;
        }
        TextFieldState textFieldState = (TextFieldState) obj;
        if (!melnotro.uw.m.g(this.value, textFieldState.value)) {
            return false;
        }
        if (!melnotro.uw.m.g(this.error, textFieldState.error)) {
            return false;
        }
        if (!melnotro.uw.m.g(this.onValueChange, textFieldState.onValueChange)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: value "A" (hash 65) with a null error gives (65*31 + 0)*31 + h = 62465 + h,
        // where h is the hash of onValueChange.
        int hashCode = this.value.hashCode() * 31;
        String error = this.error;
        return ((hashCode + (error == null ? 0 : error.hashCode())) * 31) + this.onValueChange.hashCode();
    }

    public String toString() {
        String value = this.value;
        String error = this.error;
        l onValueChange = this.onValueChange;
        return "FortunaTextFieldState(value=" + value + ", error=" + error + ", onValueChange=" + onValueChange + ")";
    }

    // Bit 2 of the mask makes error default to null
    public TextFieldState(String value, String error, l onValueChange, int mask, melnotro.uw.f marker) {
        // Example: mask 2 with error "E" still stores null, and mask 0 keeps the passed error;
        // other bits and the marker are ignored.
        this(value, (mask & 2) != 0 ? null : error, onValueChange);
    }
}
