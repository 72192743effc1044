/*
 * Models a cash-out overlay as a message plus a shown flag, with value equality over both fields.
 */
package fortuna.feature.jalvedorHistory.presentation;

import melnotro.cashout.CashOutMessage;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface CashOutOverlayState {
    final class CashOutOverlay implements CashOutOverlayState {
        public final CashOutMessage state;
        /**
         * The only mutable field: setShown changes it in place, and because equals and hashCode
         * read it, an overlay's hash changes if it is flipped while stored in a hash-based
         * collection.
         */
        public boolean shown;

        public CashOutOverlay(CashOutMessage state, boolean shown) {
            // state must be non-null; checkNotNullParameter throws before any field is set.
            Intrinsics.checkNotNullParameter(state, "state");
            this.state = state;
            this.shown = shown;
        }

        // Bit 2 of the mask selects the default value (false) for shown.
        public CashOutOverlay(CashOutMessage cashOutMessage, boolean shown, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this(cashOutMessage, (mask & 2) != 0 ? false : shown);
        }

        public boolean isShown() {
            return shown;
        }

        public final CashOutMessage getState() {
            return state;
        }

        public void setShown(boolean shown) {
            this.shown = shown;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CashOutOverlay)) {
                return false;
            }
            CashOutOverlay cashOutOverlay = (CashOutOverlay) o;
            if (!Intrinsics.areEqual(this.state, cashOutOverlay.state)) {
                return false;
            }
            return this.shown == cashOutOverlay.shown;
        }

        @Override
        public int hashCode() {
            // Message hash times 31, plus 1 when shown or 0 when hidden; a message hash of 10
            // gives 311 when shown and 310 when hidden.
            int stateHash = this.state.hashCode() * 31;
            int shownHash = this.shown ? 1 : 0;
            return stateHash + shownHash;
        }

        @Override
        public String toString() {
            // The text begins with EarlyCashOut rather than CashOutOverlay.
            CashOutMessage cashOutMessage = this.state;
            boolean shown = this.shown;
            return "EarlyCashOut(state=" + cashOutMessage + ", shown=" + shown + ")";
        }
    }
}
