/*
 * Pairs a text with the action a click runs, and both are required to be non-null. Equality and
 * hashing cover both fields, so two instances with the same text but distinct function objects
 * that don't override equals compare unequal.
 */
package melnotro.evlafen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CopyState {
    public final Function0 onClick;
    public final String text;

    public CopyState(String text, Function0 onClick) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.text = text;
        this.onClick = onClick;
    }

    public final Function0 getOnClick() {
        return this.onClick;
    }

    public final String getText() {
        return this.text;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CopyState)) {
            return false;
        }
        CopyState copyState = (CopyState) obj;
        if (!Intrinsics.areEqual(this.text, copyState.text) || !Intrinsics.areEqual(this.onClick, copyState.onClick)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: text "a" (hash 97) gives 97*31 = 3007, plus onClick's hash.
        return (this.text.hashCode() * 31) + this.onClick.hashCode();
    }

    public String toString() {
        return "CopyState(text=" + this.text + ", onClick=" + this.onClick + ")";
    }
}
