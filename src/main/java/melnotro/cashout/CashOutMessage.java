/*
 * Holds the user-facing text that a cash-out outcome produces. Failure pairs a required message
 * with an optional reason, and Success carries one required message. Both are value classes whose
 * equality, hash and string form are built from all of their fields, so two messages with the same
 * text compare equal. CashOutMessageMapper creates them from CashOutState2 values.
 */
package melnotro.cashout;

import kotlin.jvm.internal.Intrinsics;

public interface CashOutMessage {
    /**
     * The constructor checks that message is non-null, but reason may be null; the mapper leaves
     * reason null when the error code is zero or negative.
     */
    public static final class Failure implements CashOutMessage {
        public final String message;
        public final String reason;

        public Failure(String message, String reason) {
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
            this.reason = reason;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failure)) {
                return false;
            }
            Failure failure = (Failure) obj;
            return Intrinsics.areEqual(this.message, failure.message) && Intrinsics.areEqual(this.reason, failure.reason);
        }

        public final String getMessage() {
            return this.message;
        }

        public final String getReason() {
            return this.reason;
        }

        /**
         * The hash is message hash times 31 plus reason hash, and a null reason adds 0; for
         * example, a message hash of 2 with a null reason gives 62.
         */
        public int hashCode() {
            int hashCode = this.message.hashCode() * 31;
            String reason = this.reason;
            return hashCode + (reason == null ? 0 : reason.hashCode());
        }

        public String toString() {
            return "Failure(message=" + this.message + ", reason=" + this.reason + ")";
        }
    }

    public static final class Success implements CashOutMessage {
        public final String message;

        public Success(String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        public boolean equals(Object obj) {
            return this == obj || ((obj instanceof Success) && Intrinsics.areEqual(this.message, ((Success) obj).message));
        }

        public final String getMessage() {
            return this.message;
        }

        public int hashCode() {
            return this.message.hashCode();
        }

        public String toString() {
            return "Success(message=" + this.message + ")";
        }
    }
}
