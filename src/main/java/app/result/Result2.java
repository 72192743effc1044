/*
 * A result that is either a Failure holding a non-null Exception or a Success holding a value of
 * any kind, including null. Both cases define equality and hash over their single field.
 */
package app.result;

import kotlin.jvm.internal.Intrinsics;

public interface Result2<T> {

    public static final class Failure<T> implements Result2<T> {
        public final Exception exception;

        public Failure(Exception error) {
            Intrinsics.checkNotNullParameter(error, "exception");
            this.exception = error;
        }

        public final Exception getException() {
            return this.exception;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failure)) {
                return false;
            }
            // Exceptions are compared with their equals. Throwable does not override it, so this
            // is identity unless the exception type overrides it.
            if (!Intrinsics.areEqual(this.exception, ((Failure) obj).exception)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.exception.hashCode();
        }

        public String toString() {
            return "Failure(exception=" + this.exception + ')';
        }
    }

    public static final class Success<T> implements Result2<T> {
        public final T value;

        /**
         * Performs no null check. A Success may hold null, and hashCode then returns 0.
         */
        public Success(T result) {
            this.value = result;
        }

        /**
         * Returns a new Success holding the given value and leaves this one unchanged.
         */
        public final Success<T> copy(T result) {
            return new Success<>(result);
        }

        public final T getValue() {
            return this.value;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.value, ((Success) obj).value)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            Object heldValue = this.value;
            if (heldValue == null) {
                return 0;
            }
            return heldValue.hashCode();
        }

        public String toString() {
            return "Success(value=" + this.value + ')';
        }
    }
}
