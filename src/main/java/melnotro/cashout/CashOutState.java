/*
 * Two shown states: Idle, a shared marker, and CashOut, which wraps EarlyCashOutBottomSheetData
 * and compares, hashes and prints through that data.
 */
package melnotro.cashout;

import kotlin.jvm.internal.Intrinsics;

public interface CashOutState {

    final class CashOut implements CashOutState {

        public final EarlyCashOutBottomSheetData data;

        public CashOut(EarlyCashOutBottomSheetData data) {
            this.data = data;
        }

        public final EarlyCashOutBottomSheetData getData() {
            return data;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CashOut)) {
                return false;
            }
            return Intrinsics.areEqual(data, ((CashOut) other).data);
        }

        public int hashCode() {
            // data must be non-null here, since its hashCode is called directly.
            return data.hashCode();
        }

        public String toString() {
            return "CashOut(data=" + data + ")";
        }

    }

    final class Idle implements CashOutState {
        /**
         * Idle overrides no equals, so a state equals Idle only when it is this instance.
         */
        public static final Idle instance = new Idle();
    }
}
