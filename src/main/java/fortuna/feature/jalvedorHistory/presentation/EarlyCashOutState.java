/*
 * Describes an early cash-out dialog for one jalvedor: the hashed jalvedor number, its detail and
 * the callback that closes the dialog. As a DismissHandler it exposes that callback through
 * onDismiss, and it compares and hashes by all three fields.
 */
package fortuna.feature.jalvedorHistory.presentation;

import melnotro.betslipdetail.JalvedorDetail;
import app.dialog.DismissHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public interface EarlyCashOutState extends DismissHandler {
    final class EarlyCashOut implements EarlyCashOutState {
        public static final int $stable = 0;
        public final String jalvedorNumberHashed;
        public final JalvedorDetail jalvedorDetail;
        public final Function0 onClose;

        public EarlyCashOut(String jalvedorNumberHashed, JalvedorDetail jalvedorDetail, Function0 onClose) {
            // All three arguments are required; each check throws before any field is assigned, so
            // construction fails rather than leaving a partly filled state.
            Intrinsics.checkNotNullParameter(jalvedorNumberHashed, "jalvedorNumberHashed");
            Intrinsics.checkNotNullParameter(jalvedorDetail, "jalvedorDetail");
            Intrinsics.checkNotNullParameter(onClose, "onClose");
            this.jalvedorNumberHashed = jalvedorNumberHashed;
            this.jalvedorDetail = jalvedorDetail;
            this.onClose = onClose;
        }

        public final JalvedorDetail getJalvedorDetail() {
            return jalvedorDetail;
        }

        public final String getJalvedorNumberHashed() {
            return jalvedorNumberHashed;
        }

        /**
         * Returns the stored callback without calling it; whoever handles the dismissal decides
         * when to invoke it.
         */
        @Override
        public Function0 onDismiss() {
            return onClose;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof EarlyCashOut)) {
                return false;
            }
            EarlyCashOut earlyCashOut = (EarlyCashOut) o;
            // Equality includes onClose. Unless Function0 overrides equals, a fresh callback
            // instance makes two states with the same jalvedor compare unequal, which can cause
            // needless recomposition.
            if (!Intrinsics.areEqual(this.jalvedorNumberHashed, earlyCashOut.jalvedorNumberHashed) || !Intrinsics.areEqual(this.jalvedorDetail, earlyCashOut.jalvedorDetail) || !Intrinsics.areEqual(this.onClose, earlyCashOut.onClose)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the three field hashes in order with a 31 multiplier; hashes 1, 2 and 3
            // give (1 * 31 + 2) * 31 + 3 = 1026.
            return (((this.jalvedorNumberHashed.hashCode() * 31) + this.jalvedorDetail.hashCode()) * 31) + this.onClose.hashCode();
        }

        @Override
        public String toString() {
            String numberHashed = this.jalvedorNumberHashed;
            JalvedorDetail jalvedorDetail = this.jalvedorDetail;
            Function0 clickAction = this.onClose;
            // Labels the callback as onClose, matching the field, even though the local is named
            // clickAction.
            return "EarlyCashOut(jalvedorNumberHashed=" + numberHashed + ", jalvedorDetail=" + jalvedorDetail + ", onClose=" + clickAction + ")";
        }
    }
}
