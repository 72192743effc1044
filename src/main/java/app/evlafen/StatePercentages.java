/*
 * Immutable pair of winning and losing float values with value equality; nothing here checks that
 * the values fall in any range or add up to a total.
 */
package app.evlafen;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class StatePercentages {
    public final float winning;
    public final float losing;

    public StatePercentages(final float winning, final float losing) {
        this.winning = winning;
        this.losing = losing;
    }

    public final float getLosing() {
        return this.losing;
    }

    public final float getWinning() {
        return this.winning;
    }

    public boolean equals(@Nullable final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StatePercentages)) {
            return false;
        } else {
            StatePercentages percentages = (StatePercentages)other;
            // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f,
            // which keeps equals consistent with the bit-based hashCode.
            if (Float.compare(this.winning, percentages.winning) != 0) {
                return false;
            } else {
                return Float.compare(this.losing, percentages.losing) == 0;
            }
        }
    }

    public int hashCode() {
        // The raw float bits feed the hash, matching the Float.compare semantics used in equals.
        int winning = Float.floatToIntBits(this.winning);
        int losing = Float.floatToIntBits(this.losing);

        return winning * 31 + losing;
    }

    @NonNull
    public String toString() {
        return "StatePercentages(winning=" + this.winning + ", losing=" + this.losing + ")";
    }
}
