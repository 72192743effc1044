/*
 * Models the states of an early cash-out as value classes. Each variant keeps exactly one field
 * and derives equals, hashCode and toString from that field alone, so states with the same content
 * compare equal. Data wraps the sheet type that JalvedorDetailStateMapper.mapDetail returns.
 */
package melnotro.cashout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closed set of cash-out outcomes: Data carries sheet data, Failure an error code, Success the
 * jalvedor number. CashOutMessageMapper branches on instanceof, so a new variant maps to no message
 * until it is handled there.
 */
public interface CashOutState2 {
    public static final class Data implements CashOutState2 {
        public final EarlyCashOutBottomSheetData data;

        public Data(EarlyCashOutBottomSheetData data) {
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }

        /**
         * Returns a new Data holding the given sheet data, and the receiver's own value is not
         * used. The check rejects null input.
         */
        public final Data copy(EarlyCashOutBottomSheetData data) {
            Intrinsics.checkNotNullParameter(data, "data");
            return new Data(data);
        }

        public boolean equals(Object obj) {
            return this == obj || ((obj instanceof Data) && Intrinsics.areEqual(this.data, ((Data) obj).data));
        }

        public final EarlyCashOutBottomSheetData getData() {
            return this.data;
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            return "Data(data=" + this.data + ")";
        }
    }

    public static final class Failure implements CashOutState2 {
        /**
         * Any int is accepted here; only values above zero lead to a reason text in
         * CashOutMessageMapper.
         */
        public final int errorCode;

        public Failure(int errorCode) {
            this.errorCode = errorCode;
        }

        public boolean equals(Object obj) {
            return this == obj || ((obj instanceof Failure) && this.errorCode == ((Failure) obj).errorCode);
        }

        public final int getErrorCode() {
            return this.errorCode;
        }

        /**
         * The error code itself serves as the hash, so Failure(3) hashes to 3.
         */
        public int hashCode() {
            return this.errorCode;
        }

        public String toString() {
            return "Failure(errorCode=" + this.errorCode + ")";
        }
    }

    public static final class Success implements CashOutState2 {
        public final String jalvedorNumber;

        /**
         * jalvedorNumber must be non-null, because CashOutMessageMapper inserts it into the
         * success message template.
         */
        public Success(String jalvedorNumber) {
            Intrinsics.checkNotNullParameter(jalvedorNumber, "jalvedorNumber");
            this.jalvedorNumber = jalvedorNumber;
        }

        public boolean equals(Object obj) {
            return this == obj || ((obj instanceof Success) && Intrinsics.areEqual(this.jalvedorNumber, ((Success) obj).jalvedorNumber));
        }

        public final String getJalvedorNumber() {
            return this.jalvedorNumber;
        }

        public int hashCode() {
            return this.jalvedorNumber.hashCode();
        }

        public String toString() {
            return "Success(jalvedorNumber=" + this.jalvedorNumber + ")";
        }
    }
}
