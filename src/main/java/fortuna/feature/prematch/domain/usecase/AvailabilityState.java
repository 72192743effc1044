/*
 * Result of an availability check: Available carries the PrematchIds found, and Unavailable is a
 * shared singleton with no data. Only Available holds ids, so getIds is reachable only after
 * narrowing to that subtype.
 */
package fortuna.feature.prematch.domain.usecase;

import fortuna.feature.prematch.model.matches.PrematchIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AvailabilityState {

    public static final class Available extends AvailabilityState {
        public final PrematchIds ids;

        public Available(PrematchIds prematchIds) {
            super(null);
            this.ids = prematchIds;
        }

        public final PrematchIds getIds() {
            return this.ids;
        }

        /**
         * Equality depends only on ids, so two results with equal ids are equal.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Available)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ids, ((Available) obj).ids)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Calls ids.hashCode() directly, so it needs non-null ids, even though the constructor
            // accepts any value.
            return this.ids.hashCode();
        }

        public String toString() {
            return "Available(ids=" + this.ids + ")";
        }
    }

    public static final class Unavailable extends AvailabilityState {
        /**
         * Identity equality only, so compare with INSTANCE.
         */
        public static final Unavailable INSTANCE = new Unavailable();

        public Unavailable() {
            super(null);
        }
    }

    public AvailabilityState() {
    }

    /**
     * Ignores its marker and runs the no-argument constructor.
     */
    public AvailabilityState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
