package melnotro.tabs;

import kotlin.jvm.functions.Function1;

/**
 * Switch state that pairs the checked flag with its change callback.
 */
public final class SwitchUiState {
    public static final int $stable = 0;
    public final boolean checked;
    public final Function1 onCheckedChange;

    public SwitchUiState(boolean checked, Function1 onCheckedChange) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onCheckedChange, "onCheckedChange");
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
    }

    public final boolean getChecked() {
        return this.checked;
    }

    public final l getOnCheckedChange() {
        return this.onCheckedChange;
    }

    /**
     * The callback takes part in equality, so a different callback instance can make states with
     * equal flags unequal.
     */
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
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.onCheckedChange, switchUiState.onCheckedChange)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return ((this.checked ? 1 : 0) * 31) + this.onCheckedChange.hashCode();
    }

    public String toString() {
        boolean checked = this.checked;
        Function1 onCheckedChange = this.onCheckedChange;
        // Output uses the label "CasaSwitchUiState", not the class name.
        return "CasaSwitchUiState(checked=" + checked + ", onCheckedChange=" + onCheckedChange + ")";
    }
}
