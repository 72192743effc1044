/*
 * Models the outcome of a Jalvedor operation as one of four cases: Data carrying a value, Error
 * carrying an exception, and the singletons Empty and Idle. Data and Error compare and hash by
 * their payload, so two results that wrap equal values are equal. Subclasses reach the base class
 * through the marker constructor, which only delegates to the no-argument one.
 */
package fortuna.core.jalvedor.domain;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class JalvedorResult2 {

    public static final class Data extends JalvedorResult2 {
        public final Object data;

        public Data(Object data) {
            super(null);
            this.data = data;
        }

        public final Object getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            Data other = (Data) obj;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so
            // Data(null) equals Data(null).
            if (Intrinsics.areEqual(this.data, other.data)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            Object value = this.data;
            // A null payload hashes to 0, which keeps hashCode consistent with equals treating two
            // null payloads as equal.
            if (value == null) {
                return 0;
            }
            return value.hashCode();
        }

        @Override
        public String toString() {
            return "Data(data=" + this.data + ")";
        }
    }

    public static final class Error extends JalvedorResult2 {
        public final Exception exception;

        public Error(Exception exception) {
            super(null);
            this.exception = exception;
        }

        public final Exception getException() {
            return this.exception;
        }

        // Falls back to a generic exception when bit 0 of the mask is set.
        public Error(Exception exception, int mask, DefaultConstructorMarker marker) {
            // Example: new Error(e, 1, null) stores a RuntimeException with the message "Error"
            // and ignores e, while a mask of 0 keeps e.
            this((mask & 1) != 0 ? new RuntimeException("Error") : exception);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Error)) {
                return false;
            }
            Error error = (Error) obj;
            if (Intrinsics.areEqual(this.exception, error.exception)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public String toString() {
            return "Error(exception=" + this.exception + ")";
        }
    }

    /**
     * Empty and Idle do not override equals, so a new Empty() is not equal to Empty.INSTANCE.
     * Compare against the shared INSTANCE or check the type.
     */
    public static final class Empty extends JalvedorResult2 {
        public static final Empty INSTANCE = new Empty();

        public Empty() {
            super(null);
        }
    }

    public static final class Idle extends JalvedorResult2 {
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    public JalvedorResult2() {
    }

    public JalvedorResult2(DefaultConstructorMarker marker) {
        this();
    }
}
