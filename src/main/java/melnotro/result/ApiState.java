package melnotro.result;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for the Data, Empty, Loading and Error states. The constructor sets data and message once,
 * and each subclass chooses which of the two it fills.
 */
public abstract class ApiState<T> {
    public static final Companion Companion = new Companion(null);
    public final T data;
    public final String message;

    public static class Data<T> extends ApiState<T> {
        public final T content;

        public Data(T t) {
            // Mask 2 keeps t as data and forces message to null, so getData() and getContent()
            // return the same value.
            super(t, null, 2, null);
            this.content = t;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            return Intrinsics.areEqual(this.content, ((Data) obj).content);
        }

        public final T getContent() {
            return this.content;
        }

        public int hashCode() {
            T t = this.content;
            if (t == null) {
                return 0;
            }
            return t.hashCode();
        }

        public String toString() {
            return "Data(content=" + this.content + ")";
        }
    }

    public static final class Empty<T> extends ApiState<T> {

        public Empty() {
            // Mask 3 leaves both data and message null. Empty and Loading keep Object's equals, so
            // test for them with instanceof rather than equals.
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
         * Bit 1 of i replaces str with null and bit 2 replaces num, so i = 3 builds an Error with
         * no message and no status.
         */
        public static ApiState errorWithMessage$default(Companion companion, String str, Integer num, int i, Object obj) {
            if ((i & 1) != 0) {
                str = null;
            }
            if ((i & 2) != 0) {
                num = null;
            }
            return companion.errorWithMessage(str, num);
        }

        public final <T> ApiState<T> empty() {
            return new Empty();
        }

        public final <T> ApiState<T> errorFromThrowable(Throwable t) {
            Intrinsics.checkNotNullParameter(t, "t");
            return new Error(t, null, null);
        }

        public final <T> ApiState<T> errorWithMessage(String str, Integer num) {
            return new Error(null, str, num);
        }

        public final <T> ApiState<T> loading() {
            return new Loading();
        }

        /**
         * obj is not checked against T. A value of the wrong type fails only where data or content
         * is used as T.
         */
        public final <T> ApiState<T> success(Object obj) {
            return new Data(obj);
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

        public Error(Throwable th, String str, Integer num) {
            // Mask 1 nulls data but keeps str, so getMessage() returns errorMessage. An error
            // built by errorFromThrowable has both set to null.
            super(null, str, 1, null);
            this.throwable = th;
            this.errorMessage = str;
            this.httpStatus = num;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Error)) {
                return false;
            }
            Error error = (Error) obj;
            // Throwable does not override equals. Two errors are therefore equal only when they
            // wrap the same exception instance, or none, and also have equal message and status.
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
            Throwable th = this.throwable;
            int hash = (th == null ? 0 : th.hashCode()) * 31;
            String str = this.errorMessage;
            int hash2 = (hash + (str == null ? 0 : str.hashCode())) * 31;
            Integer num = this.httpStatus;
            return hash2 + (num != null ? num.hashCode() : 0);
        }

        public String toString() {
            Throwable th = this.throwable;
            String str = this.errorMessage;
            Integer num = this.httpStatus;
            return "Error(t=" + th + ", msg=" + str + ", httpStatus=" + num + ")";
        }
    }

    // Static forms of the Companion's builders, so callers can write ApiState.success(x).
    public static <T> ApiState<T> success(Object obj) {
        return Companion.success(obj);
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

    public static <T> ApiState<T> errorWithMessage(String str, Integer num) {
        return Companion.errorWithMessage(str, num);
    }

    public static <T> ApiState<T> errorWithMessage(String str) {
        return Companion.errorWithMessage(str, null);
    }

    public static <T> ApiState<T> errorWithMessage() {
        return Companion.errorWithMessage(null, null);
    }

    public ApiState(T t, String str) {
        this.data = t;
        this.message = str;
    }

    /**
     * Bit 1 of i discards obj and bit 2 discards str. Mask 3 yields null data and a null message
     * whatever arguments are passed.
     */
    public ApiState(T obj, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : obj, (i & 2) != 0 ? null : str);
    }

    public ApiState(T obj, String str, DefaultConstructorMarker defaultConstructorMarker) {
        this(obj, str);
    }

    public final T getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }
}
