/*
 * Immutable switch state holding a checked flag and the onCheckedChange object; both fields decide
 * equality and the hash, so a different onCheckedChange object can make otherwise identical states
 * unequal.
 */
package melnotro.tabs;

import melnotro.tw.l;

public final class SwitchUiState {
    public static final int $stable = 0;
    public final boolean checked;
    public final l onCheckedChange;

    public SwitchUiState(boolean checked, l onCheckedChange) {
        // onCheckedChange is hashed without a null guard in hashCode.
        melnotro.uw.m.l(onCheckedChange, "onCheckedChange");
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
    }

    public final boolean getChecked() {
        return this.checked;
    }

    public final l getOnCheckedChange() {
        return this.onCheckedChange;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwitchUiState)) {
            return false;
        }
        SwitchUiState switchUiState = (SwitchUiState) obj;
        if (this.checked != switchUiState.checked) {
            return false;
        }
        if (!melnotro.uw.m.g(this.onCheckedChange, switchUiState.onCheckedChange)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: checked true gives 31 + h and checked false gives h, where h is
        // onCheckedChange.hashCode().
        return ((this.checked ? 1 : 0) * 31) + this.onCheckedChange.hashCode();
    }

    public String toString() {
        boolean checked = this.checked;
        l onCheckedChange = this.onCheckedChange;
        return "CasaSwitchUiState(checked=" + checked + ", onCheckedChange=" + onCheckedChange + ")";
    }
}
