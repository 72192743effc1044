/*
 * Models the outcome of an API request as one of four subclasses: Data carrying a value, Empty,
 * Loading, and Error carrying a throwable, a message and an httpStatus. Every state also fills the
 * shared data and message fields through the masked base constructor, so generic code can read
 * getData() or getMessage() without knowing the subclass. Instances are made either directly or
 * through the Companion's builders, and the outer class's static methods forward to those
 * builders. Callers tell states apart by their class, since Empty and Loading both hold null data
 * and a null message.
 */
package melnotro.result;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ApiState<T> {
    /**
     * Created once when the class loads; every static builder below forwards to this single
     * instance.
     */
    public static final Companion Companion = new Companion(null);
    public final T data;
    /**
     * Set only from the messageText an Error receives; Data, Empty and Loading always leave it
     * null.
     */
    public final String message;

    public static class Data<T> extends ApiState<T> {
        public final T content;

        public Data(T value) {
            // Mask 2 keeps value as data and forces message to null, so getData() and getContent()
            // return the same value.
            super(value, null, 2, null);
            this.content = value;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            // Only content is compared, so two Data instances holding null are equal and both hash
            // to 0.
            return Intrinsics.areEqual(this.content, ((Data) obj).content);
        }

        public final T getContent() {
            return this.content;
        }

        public int hashCode() {
            T value = this.content;
            if (value == null) {
                return 0;
            }
            return value.hashCode();
        }

        public String toString() {
            return "Data(content=" + this.content + ")";
        }
    }

    public static final class Empty<T> extends ApiState<T> {

        /**
         * Neither Empty nor Loading overrides equals or hashCode, so each instance from empty() or
         * loading() equals only itself. Test for these states with instanceof, not equals.
         */
        public Empty() {
            super(null, null, 3, null);
        }
    }

    public static final class Loading<T> extends ApiState<T> {

        public Loading() {
            super(null, null, 3, null);
        }
    }

    public static final class Companion {

        /**
         * Bit 1 of mask replaces errorMessage with null and bit 2 replaces httpStatus, so mask = 3 builds an Error with
         * no message and no status.
         */
        public static ApiState errorWithMessage$default(Companion companion, String errorMessage, Integer httpStatus, int mask, Object marker) {
            if ((mask & 1) != 0) {
                errorMessage = null;
            }
            if ((mask & 2) != 0) {
                httpStatus = null;
            }
            return companion.errorWithMessage(errorMessage, httpStatus);
        }

        public final <T> ApiState<T> empty() {
            // Returns a fresh instance on each call, raw-typed and unchecked against T.
            return new Empty();
        }

        public final <T> ApiState<T> errorFromThrowable(Throwable t) {
            Intrinsics.checkNotNullParameter(t, "t");
            // The message stays null even if t has one; that text is reachable only through
            // getThrowable().
            return new Error(t, null, null);
        }

        public final <T> ApiState<T> errorWithMessage(String errorMessage, Integer httpStatus) {
            // Either argument may be null; with both null, the Error carries no throwable, no
            // message and no status.
            return new Error(null, errorMessage, httpStatus);
        }

        public final <T> ApiState<T> loading() {
            return new Loading();
        }

        /**
         * value is not checked against T. A value of the wrong type fails only where data or content
         * is used as T.
         */
        public final <T> ApiState<T> success(Object value) {
            return new Data(value);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static class Error<T> extends ApiState<T> {
        public final String errorMessage;
        public final Integer httpStatus;
        public final Throwable throwable;

        public Error(Throwable cause, String messageText, Integer status) {
            // Mask 1 nulls data but keeps messageText, so getMessage() returns errorMessage. An error
            // built by errorFromThrowable has both set to null.
            super(null, messageText, 1, null);
            this.throwable = cause;
            this.errorMessage = messageText;
            this.httpStatus = status;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Error)) {
                return false;
            }
            Error error = (Error) obj;
            // Throwables are compared with their own equals. Throwable itself inherits identity
            // equality from Object, so two distinct exceptions with the same text give unequal
            // errors unless their class overrides equals.
            if (!Intrinsics.areEqual(this.throwable, error.throwable) || !Intrinsics.areEqual(this.errorMessage, error.errorMessage) || !Intrinsics.areEqual(this.httpStatus, error.httpStatus)) {
                return false;
            }
            return true;
        }

        public final Integer getHttpStatus() {
            return this.httpStatus;
        }

        public final Throwable getThrowable() {
            return this.throwable;
        }

        public int hashCode() {
            Throwable cause = this.throwable;
            // Folds throwable, message and status with a multiplier of 31, counting null as 0. An
            // Error with only httpStatus 404 hashes to (0*31+0)*31+404 = 404.
            int hash = (cause == null ? 0 : cause.hashCode()) * 31;
            String messageText = this.errorMessage;
            int hash2 = (hash + (messageText == null ? 0 : messageText.hashCode())) * 31;
            Integer status = this.httpStatus;
            return hash2 + (status != null ? status.hashCode() : 0);
        }

        public String toString() {
            return "Error(t=" + this.throwable + ", msg=" + this.errorMessage + ", httpStatus=" + this.httpStatus + ")";
        }
    }

    // Static forms of the Companion's builders, so callers can write ApiState.success(x).
    public static <T> ApiState<T> success(Object value) {
        return Companion.success(value);
    }

    public static <T> ApiState<T> loading() {
        return Companion.loading();
    }

    public static <T> ApiState<T> empty() {
        return Companion.empty();
    }

    public static <T> ApiState<T> errorFromThrowable(Throwable t) {
        return Companion.errorFromThrowable(t);
    }

    public static <T> ApiState<T> errorWithMessage(String errorMessage, Integer httpStatus) {
        return Companion.errorWithMessage(errorMessage, httpStatus);
    }

    /**
     * These shorter overloads fill the omitted arguments with null.
     */
    public static <T> ApiState<T> errorWithMessage(String errorMessage) {
        return Companion.errorWithMessage(errorMessage, null);
    }

    public static <T> ApiState<T> errorWithMessage() {
        return Companion.errorWithMessage(null, null);
    }

    /**
     * Stores both fields as given; the subclasses reach it through the masked constructor below,
     * which chooses which argument to keep.
     */
    public ApiState(T value, String messageText) {
        this.data = value;
        this.message = messageText;
    }

    /**
     * Bit 1 of mask discards value and bit 2 discards messageText. Mask 3 yields null data and a null message
     * whatever arguments are passed.
     */
    public ApiState(T value, String messageText, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : value, (mask & 2) != 0 ? null : messageText);
    }

    /**
     * The marker is ignored; this only forwards both values unchanged.
     */
    public ApiState(T value, String messageText, DefaultConstructorMarker defaultConstructorMarker) {
        this(value, messageText);
    }

    public final T getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }
}
