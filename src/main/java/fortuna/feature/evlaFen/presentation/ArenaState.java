/*
 * Models states as one interface with four field-free singletons and one value class carrying two
 * percentages.
 */
package fortuna.feature.evlaFen.presentation;

public interface ArenaState {

    /**
     * These four classes define no equals, so they compare by identity; test against INSTANCE or
     * by type, since a newly created copy would not equal it.
     */
    public static final class EmptyState implements ArenaState {
        public static final EmptyState INSTANCE = new EmptyState();
    }

    public static final class ErrorState implements ArenaState {
        public static final ErrorState INSTANCE = new ErrorState();
    }

    public static final class IdleState implements ArenaState {
        public static final IdleState INSTANCE = new IdleState();
    }

    public static final class LoadingState implements ArenaState {
        public static final LoadingState INSTANCE = new LoadingState();
    }

    /**
     * Holds two floats with no check that they lie in any range or sum to any total.
     */
    public static final class WaitingState implements ArenaState {
        public final float winningPercentage;
        public final float losingPercentage;

        public WaitingState(float winningPercentage, float losingPercentage) {
            this.winningPercentage = winningPercentage;
            this.losingPercentage = losingPercentage;
        }

        public final float getLosingPercentage() {
            return losingPercentage;
        }

        public final float getWinningPercentage() {
            return winningPercentage;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof WaitingState)) {
                return false;
            }
            WaitingState waitingState = (WaitingState) obj;
            // Float.compare makes NaN equal to NaN and treats 0.0f and -0.0f as different,
            // matching the bit-based hash below.
            return Float.compare(winningPercentage, waitingState.winningPercentage) != 0 ? false : Float.compare(losingPercentage, waitingState.losingPercentage) == 0;
        }

        public int hashCode() {
            return (Float.floatToIntBits(winningPercentage) * 31) + Float.floatToIntBits(losingPercentage);
        }

        public String toString() {
            // The label is WAITING rather than the class name.
            return "WAITING(winningPercentage=" + winningPercentage + ", losingPercentage=" + losingPercentage + ")";
        }
    }
}
