/*
 * Describes a checkbox: a label stored in tile, its checked value, and a callback held in
 * onChecked. Equality includes the callback, so two states with identical text and value are
 * unequal unless their callback objects are equal.
 */
package melnotro.payment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CheckboxState {
    public final String tile;
    public final boolean value;
    /**
     * A Kotlin Function1 whose argument and result types are not fixed here; the constructor
     * rejects null.
     */
    public final Function1 onChecked;

    public CheckboxState(String tile, boolean value, Function1 onChecked) {
        Intrinsics.checkNotNullParameter(tile, "tile");
        Intrinsics.checkNotNullParameter(onChecked, "onChecked");
        this.tile = tile;
        this.value = value;
        this.onChecked = onChecked;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckboxState)) {
            return false;
        }
        CheckboxState checkboxState = (CheckboxState) obj;
        return Intrinsics.areEqual(this.tile, checkboxState.tile) && this.value == checkboxState.value && Intrinsics.areEqual(this.onChecked, checkboxState.onChecked);
    }

    public final Function1 getOnChecked() {
        return this.onChecked;
    }

    public final String getTile() {
        return this.tile;
    }

    public final boolean getValue() {
        return this.value;
    }

    /**
     * A checked value adds 1 and an unchecked one adds 0, before the callback hash is folded in.
     */
    public int hashCode() {
        int hashCode = this.tile.hashCode() * 31;
        int valueHash = this.value ? 1 : 0;
        return ((hashCode + valueHash) * 31) + this.onChecked.hashCode();
    }

    public String toString() {
        return "CheckboxState(tile=" + this.tile + ", value=" + this.value + ", onChecked=" + this.onChecked + ")";
    }
}
