/*
 * Immutable description of a button: its label, whether it is enabled, and the Function0 to run on
 * click, with equality and hashing over all three fields.
 */
package melnotro.jalvedor.settings2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonState {
    public final boolean enabled;
    public final Function0 onClicked;
    public final String title;

    /**
     * Intrinsics.checkNotNullParameter throws if title or onClicked is null, so the getters and
     * hashCode can dereference both without null checks.
     */
    public ButtonState(String title, boolean enabled, Function0 onClicked) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onClicked, "onClicked");
        this.title = title;
        this.enabled = enabled;
        this.onClicked = onClicked;
    }

    public final Function0 getOnClicked() {
        return this.onClicked;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ButtonState)) {
            return false;
        }
        ButtonState buttonState = (ButtonState) obj;
        if (!Intrinsics.areEqual(this.title, buttonState.title)) {
            return false;
        }
        if (this.enabled != buttonState.enabled) {
            return false;
        }
        // The callback takes part in equality through its own equals, so states that differ only
        // in the Function0 instance count as equal only if that instance's equals says so.
        return Intrinsics.areEqual(this.onClicked, buttonState.onClicked);
    }

    @Override
    public int hashCode() {
        int hashCode = this.title.hashCode() * 31;
        int enabledHash = this.enabled ? 1 : 0;
        if (enabledHash != 0) {
            enabledHash = 1;
        }
        // The enabled flag adds 1 when true and 0 when false: for a title hash of 3, enabled true
        // and a callback hash of 4, the result is (3*31 + 1)*31 + 4 = 2918.
        return ((hashCode + enabledHash) * 31) + this.onClicked.hashCode();
    }

    @Override
    public String toString() {
        return "ButtonState(title=" + this.title + ", isEnabled=" + this.enabled + ", onClicked=" + this.onClicked + ')';
    }
}
