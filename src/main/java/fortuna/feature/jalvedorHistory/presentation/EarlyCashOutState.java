package fortuna.feature.jalvedorHistory.presentation;

import melnotro.detail.JalvedorDetail;
import app.dialog.DismissHandler;
import melnotro.functions.ClickAction;
import melnotro.internal.Intrinsics;

/**
 * State for the early cash-out dialog. Dismissal is handled through DismissHandler, which hands
 * back the stored close action.
 */
public interface EarlyCashOutState extends DismissHandler {
    final class EarlyCashOut implements EarlyCashOutState {
        public static final int $stable = JalvedorDetail.$stable;
        public final String jalvedorNumberHashed;
        public final JalvedorDetail jalvedorDetail;
        public final ClickAction onClose;

        public EarlyCashOut(String jalvedorNumberHashed, JalvedorDetail jalvedorDetail, ClickAction onClose) {
            // All three arguments are required. The checks run before any field is assigned.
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

        @Override
        public ClickAction onDismiss() {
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
            // Equality includes onClose. Unless ClickAction overrides equals, a fresh callback
            // instance makes two states with the same jalvedor compare unequal, which can cause
            // needless recomposition.
            if (!Intrinsics.areEqual(this.jalvedorNumberHashed, earlyCashOut.jalvedorNumberHashed) || !Intrinsics.areEqual(this.jalvedorDetail, earlyCashOut.jalvedorDetail) || !Intrinsics.areEqual(this.onClose, earlyCashOut.onClose)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (((this.jalvedorNumberHashed.hashCode() * 31) + this.jalvedorDetail.hashCode()) * 31) + this.onClose.hashCode();
        }

        @Override
        public String toString() {
            String numberHashed = this.jalvedorNumberHashed;
            JalvedorDetail jalvedorDetail = this.jalvedorDetail;
            ClickAction clickAction = this.onClose;
            return "EarlyCashOut(jalvedorNumberHashed=" + numberHashed + ", jalvedorDetail=" + jalvedorDetail + ", onClose=" + clickAction + ")";
        }
    }
}
