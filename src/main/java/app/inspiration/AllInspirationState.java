/*
 * Immutable value that holds three text parts and a no-argument click callback. All four are
 * rejected if null at construction, and they never change afterwards. equals, hashCode and
 * toString cover all four, so the callback counts toward identity as much as the text does.
 */
package app.inspiration;

import kotlin.jvm.internal.Intrinsics;

public final class AllInspirationState {
    public final String middle;
    /**
     * Zero-argument callback to run on a click. It is compared through its own equals in equals().
     */
    public final kotlin.jvm.functions.Function0 onClicked;
    public final String postfix;
    public final String prefix;

    public AllInspirationState(String prefixText, String middleText, String postfixText, kotlin.jvm.functions.Function0 clickAction) {
        Intrinsics.checkNotNullParameter(prefixText, "prefix");
        Intrinsics.checkNotNullParameter(middleText, "middle");
        Intrinsics.checkNotNullParameter(postfixText, "postfix");
        Intrinsics.checkNotNullParameter(clickAction, "onClicked");
        this.prefix = prefixText;
        this.middle = middleText;
        this.postfix = postfixText;
        this.onClicked = clickAction;
    }

    public final String getMiddle() {
        return this.middle;
    }

    public final kotlin.jvm.functions.Function0 getOnClicked() {
        return this.onClicked;
    }

    public final String getPostfix() {
        return this.postfix;
    }

    public final String getPrefix() {
        return this.prefix;
    }

    /**
     * Two states are equal only if all three strings and the callback are equal. Two states with
     * the same text but unequal callbacks therefore compare as different.
     */
    public boolean equals(Object obj) {
        // If both references are the same object, every field check is skipped and the method
        // falls through to true.
        if (this != obj) {
            if (!(obj instanceof AllInspirationState)) {
                return false;
            }
            AllInspirationState allInspirationState = (AllInspirationState) obj;
            if (!Intrinsics.areEqual(this.prefix, allInspirationState.prefix)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.middle, allInspirationState.middle)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.postfix, allInspirationState.postfix)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onClicked, allInspirationState.onClicked)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Combines the fields in the same order as equals, with multiplier 31. There are no null
        // guards because the constructor rejects nulls.
        return (((((this.prefix.hashCode() * 31) + this.middle.hashCode()) * 31) + this.postfix.hashCode()) * 31) + this.onClicked.hashCode();
    }

    public String toString() {
        return "AllInspirationState(prefix=" + this.prefix + ", middle=" + this.middle + ", postfix=" + this.postfix + ", onClicked=" + this.onClicked + ')';
    }
}
