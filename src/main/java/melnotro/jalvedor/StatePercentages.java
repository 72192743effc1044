/*
 * Immutable pair of floats compared and hashed by value, with winning and losing exposed through
 * getters. Companion.getEmpty hands out one shared all-zero instance for items that show no
 * progress.
 */
package melnotro.jalvedor;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds the winning and losing shares of a progress bar. JalvedorHistoryFormatter fills them as
 * fractions of 1 in 0.05 steps, e.g. 0.1 for 10%.
 */
public final class StatePercentages {
    public static final Companion Companion = new Companion(null);
    /**
     * Created once when the class loads. getEmpty returns this same object on every call, so
     * comparing against it by value or by reference both work.
     */
    public static final StatePercentages EMPTY = new StatePercentages(0.0f, 0.0f);
    public final float losingPercentage;
    public final float winningPercentage;

    public final float getLosingPercentage() {
        return this.losingPercentage;
    }

    public final float getWinningPercentage() {
        return this.winningPercentage;
    }

    /**
     * The parameter order is winning then losing, the reverse of the field declarations. Swapping
     * the arguments would swap the bar colours without any error.
     */
    public StatePercentages(float winningPercentage, float losingPercentage) {
        this.winningPercentage = winningPercentage;
        this.losingPercentage = losingPercentage;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatePercentages)) {
            return false;
        }
        StatePercentages statePercentages = (StatePercentages) obj;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0. This
        // matches hashCode, which uses floatToIntBits.
        return Float.compare(this.winningPercentage, statePercentages.winningPercentage) == 0 && Float.compare(this.losingPercentage, statePercentages.losingPercentage) == 0;
    }

    @Override
    public int hashCode() {
        return (Float.floatToIntBits(this.winningPercentage) * 31) + Float.floatToIntBits(this.losingPercentage);
    }

    @Override
    public String toString() {
        return "StatePercentages(winningPercentage=" + this.winningPercentage + ", losingPercentage=" + this.losingPercentage + ')';
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final StatePercentages getEmpty() {
            return StatePercentages.EMPTY;
        }
    }
}
