/*
 * Immutable value pairing a title with a SwitchState. Like a Kotlin data class, it compares,
 * hashes and prints both fields.
 */
package melnotro.payment;

import melnotro.tabs.SwitchState;

import kotlin.jvm.internal.Intrinsics;

public final class RetailState {
    public final SwitchState switchState;
    public final String title;

    /**
     * Both arguments are rejected when null, which is why equals and hashCode need no null
     * handling.
     */
    public RetailState(String title, SwitchState switchState) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(switchState, "switchState");
        this.title = title;
        this.switchState = switchState;
    }

    public final SwitchState getSwitchState() {
        return this.switchState;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RetailState)) {
            return false;
        }
        RetailState retailState = (RetailState) obj;
        if (!Intrinsics.areEqual(this.title, retailState.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.switchState, retailState.switchState)) {
            return false;
        }
        return true;
    }

    /**
     * Example: a title hash of 2 and a switch hash of 5 give 2*31+5 = 67.
     */
    public int hashCode() {
        return (this.title.hashCode() * 31) + this.switchState.hashCode();
    }

    /**
     * Output takes the form RetailState(title=..., switchState=...), using each field's own
     * toString.
     */
    public String toString() {
        return "RetailState(title=" + this.title + ", switchState=" + this.switchState + ")";
    }
}
