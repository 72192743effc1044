/*
 * Models each dialog the jalvedor feature can show as an immutable value holding the data that
 * dialog renders and, for most variants, an onClose callback. A consumer can switch on the
 * concrete type and read state, onClose or onApply through the getters or the public fields. Every
 * variant computes its dismiss action from a DismissHandler default instead of returning its own
 * callback. equals, hashCode and toString are built from the constructor arguments, so two states
 * with equal data are equal only if their callback objects also compare equal.
 */
package fortuna.feature.jalvedor.presentation;

import fortuna.core.compose.ui.bottomSheet.ConditionalBackPressedItem;
import fortuna.core.compose.ui.ods.SelectionButtonState;
import fortuna.feature.jalvedor.ui.JalvedorResultState;
import melnotro.jalvedor4.ListOfErrors;
import app.dialog.DismissHandler;
import melnotro.payment.BonusDetailState;
import melnotro.payment.ConfirmationLayoutState;
import melnotro.payment.OveraskState;
import melnotro.payment.PaymentKindState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One variant per jalvedor dialog, each carrying that dialog's data. Every variant supplies
 * onDismiss from DismissHandler; all but Overask get it through DismissDefaults.
 */
public interface JalvedorDialogState extends DismissHandler {

    // Shared onDismiss implementation used by the dialog states.
    public abstract class DismissDefaults {
        /**
         * Returns whatever DismissHandler's default dismiss action yields for the given state. The
         * seven variants that call this get their shared dismiss behaviour from this one method,
         * so changing it here changes all of them except Overask.
         */
        public static Function0 defaultOnDismiss(JalvedorDialogState dialogState) {
            return DismissHandler.DefaultImpls.defaultDismiss(dialogState);
        }
    }

    /**
     * Dialog showing a BonusDetailState. onClose is stored for callers to invoke, while onDismiss
     * is computed by the shared default and does not return this field.
     */
    public static final class BonusDetail implements JalvedorDialogState {

        public final BonusDetailState state;

        public final Function0 onClose;

        public BonusDetail(BonusDetailState state, Function0 onClose) {
            // Both arguments must be non-null, and checkNotNullParameter throws with the parameter
            // name otherwise. Because a null never reaches the fields, hashCode can dereference
            // them without checks.
            Intrinsics.checkNotNullParameter(state, "state");
            Intrinsics.checkNotNullParameter(onClose, "onClose");
            this.state = state;
            this.onClose = onClose;
        }

        public final Function0 getOnClose() {
            return this.onClose;
        }

        public final BonusDetailState getState() {
            return this.state;
        }

        @Override
        public Function0 onDismiss() {
            return JalvedorDialogState.DismissDefaults.defaultOnDismiss(this);
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof BonusDetail)) return false;
            BonusDetail bonusDetail = (BonusDetail) other;
            // Both fields are compared with the null-safe areEqual, which uses each object's own
            // equals. Two BonusDetail with equal state but distinct callback objects are therefore
            // unequal unless the callback type defines equality.
            if (!Intrinsics.areEqual(this.state, bonusDetail.state)) return false;
            if (!Intrinsics.areEqual(this.onClose, bonusDetail.onClose)) return false;
            return true;
        }

        public int hashCode() {
            // Combines the two hashes with the usual 31 multiplier, using the same fields as
            // equals. For example, a state hash of 2 and an onClose hash of 5 give 2*31+5 = 67.
            return (this.state.hashCode() * 31) + this.onClose.hashCode();
        }

        public String toString() {
            BonusDetailState currentState = this.state;
            Function0 clickAction = this.onClose;
            return ((("BonusDetail(state=" + currentState + ", onClose=" + clickAction) + ")"));
        }

    }

    /**
     * Dialog listing a ListOfErrors. It has no getOnClose getter, so callers read the public
     * onClose field directly.
     */
    public static final class CombinationErrors implements JalvedorDialogState {

        public final ListOfErrors state;

        public final Function0 onClose;

        public CombinationErrors(ListOfErrors state, Function0 onClose) {
            Intrinsics.checkNotNullParameter(state, "state");
            Intrinsics.checkNotNullParameter(onClose, "onClose");
            this.state = state;
            this.onClose = onClose;
        }

        public final ListOfErrors getState() {
            return this.state;
        }

        @Override
        public Function0 onDismiss() {
            return JalvedorDialogState.DismissDefaults.defaultOnDismiss(this);
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof CombinationErrors)) return false;
            CombinationErrors combinationErrors = (CombinationErrors) other;
            if (!Intrinsics.areEqual(this.state, combinationErrors.state)) return false;
            if (!Intrinsics.areEqual(this.onClose, combinationErrors.onClose)) return false;
            return true;
        }

        public int hashCode() {
            // Same scheme as BonusDetail, taken over the errors list and the callback.
            return (this.state.hashCode() * 31) + this.onClose.hashCode();
        }

        public String toString() {
            ListOfErrors currentState = this.state;
            Function0 clickAction = this.onClose;
            return ((("CombinationErrors(state=" + currentState + ", onClose=" + clickAction) + ")"));
        }

    }

    /**
     * Dialog rendering a ConfirmationLayoutState, with the same null checks, equality and hash
     * scheme as BonusDetail.
     */
    public static final class Confirmation implements JalvedorDialogState {

        public final ConfirmationLayoutState state;

        public final Function0 onClose;

        public Confirmation(ConfirmationLayoutState state, Function0 onClose) {
            Intrinsics.checkNotNullParameter(state, "state");
            Intrinsics.checkNotNullParameter(onClose, "onClose");
            this.state = state;
            this.onClose = onClose;
        }

        public final Function0 getOnClose() {
            return this.onClose;
        }

        public final ConfirmationLayoutState getState() {
            return this.state;
        }

        @Override
        public Function0 onDismiss() {
            return JalvedorDialogState.DismissDefaults.defaultOnDismiss(this);
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Confirmation)) return false;
            Confirmation confirmation = (Confirmation) other;
            if (!Intrinsics.areEqual(this.state, confirmation.state)) return false;
            if (!Intrinsics.areEqual(this.onClose, confirmation.onClose)) return false;
            return true;
        }

        public int hashCode() {
            return (this.state.hashCode() * 31) + this.onClose.hashCode();
        }

        public String toString() {
            ConfirmationLayoutState currentState = this.state;
            Function0 clickAction = this.onClose;
            return ((("Confirmation(state=" + currentState + ", onClose=" + clickAction) + ")"));
        }

    }

    /**
     * The only variant that also implements ConditionalBackPressedItem. Both its back-press
     * decision and its dismiss action come from that interface's defaults instead of
     * DismissDefaults.
     */
    public static final class Overask implements JalvedorDialogState, ConditionalBackPressedItem {

        public final OveraskState state;

        public final Function0 onClose;

        public Overask(OveraskState state, Function0 onClose) {
            Intrinsics.checkNotNullParameter(state, "state");
            Intrinsics.checkNotNullParameter(onClose, "onClose");
            this.state = state;
            this.onClose = onClose;
        }

        @Override
        public boolean shouldHandleBackPress() {
            // Returns ConditionalBackPressedItem's default decision for this item, with no rule of
            // its own.
            return ConditionalBackPressedItem.DefaultImpls.shouldHandleBackPress(this);
        }

        public final Function0 getOnClose() {
            return this.onClose;
        }

        public final OveraskState getState() {
            return this.state;
        }

        @Override
        public Function0 onDismiss() {
            // Dismiss comes from ConditionalBackPressedItem's default rather than DismissDefaults.
            // Changes to defaultOnDismiss therefore do not reach Overask.
            return ConditionalBackPressedItem.DefaultImpls.onDismiss(this);
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Overask)) return false;
            Overask overask = (Overask) other;
            if (!Intrinsics.areEqual(this.state, overask.state)) return false;
            if (!Intrinsics.areEqual(this.onClose, overask.onClose)) return false;
            return true;
        }

        public int hashCode() {
            return (this.state.hashCode() * 31) + this.onClose.hashCode();
        }

        public String toString() {
            OveraskState currentState = this.state;
            Function0 clickAction = this.onClose;
            return ((("Overask(state=" + currentState + ", onClose=" + clickAction) + ")"));
        }

    }

    /**
     * Dialog for a PaymentKindState with an onClose callback.
     */
    public static final class PaymentKind2 implements JalvedorDialogState {

        public final PaymentKindState state;

        public final Function0 onClose;

        public PaymentKind2(PaymentKindState state, Function0 onClose) {
            Intrinsics.checkNotNullParameter(state, "state");
            Intrinsics.checkNotNullParameter(onClose, "onClose");
            this.state = state;
            this.onClose = onClose;
        }

        public final Function0 getOnClose() {
            return this.onClose;
        }

        public final PaymentKindState getState() {
            return this.state;
        }

        @Override
        public Function0 onDismiss() {
            return JalvedorDialogState.DismissDefaults.defaultOnDismiss(this);
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof PaymentKind2)) return false;
            PaymentKind2 paymentKind = (PaymentKind2) other;
            if (!Intrinsics.areEqual(this.state, paymentKind.state)) return false;
            if (!Intrinsics.areEqual(this.onClose, paymentKind.onClose)) return false;
            return true;
        }

        public int hashCode() {
            return (this.state.hashCode() * 31) + this.onClose.hashCode();
        }

        public String toString() {
            PaymentKindState currentState = this.state;
            Function0 clickAction = this.onClose;
            // The printed label is PaymentKind, not the class name PaymentKind2, so searching logs
            // needs the printed form.
            return ((("PaymentKind(state=" + currentState + ", onClose=" + clickAction) + ")"));
        }

    }

    /**
     * Holds only a JalvedorResultState and has no onClose. Apart from onDismiss, the only callback
     * reachable through it is the state's getOnCancelClick, which can be null.
     */
    public static final class Result2 implements JalvedorDialogState {

        public final JalvedorResultState state;

        public Result2(JalvedorResultState state) {
            Intrinsics.checkNotNullParameter(state, "state");
            this.state = state;
        }

        public final JalvedorResultState getState() {
            return this.state;
        }

        @Override
        public Function0 onDismiss() {
            return JalvedorDialogState.DismissDefaults.defaultOnDismiss(this);
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Result2)) return false;
            Result2 result2 = (Result2) other;
            if (!Intrinsics.areEqual(this.state, result2.state)) return false;
            return true;
        }

        public int hashCode() {
            // The hash is just the state's hash because state is the only field, so equal states
            // give equal hashes as equals requires.
            return this.state.hashCode();
        }

        public String toString() {
            JalvedorResultState currentState = this.state;
            // Printed as Result, not Result2.
            return ((("Result(state=" + currentState) + ")"));
        }
    }

    /**
     * Dialog for a SelectionButtonState with an onClose callback.
     */
    public static final class Selection implements JalvedorDialogState {

        public final SelectionButtonState state;

        public final Function0 onClose;

        public Selection(SelectionButtonState state, Function0 onClose) {
            Intrinsics.checkNotNullParameter(state, "state");
            Intrinsics.checkNotNullParameter(onClose, "onClose");
            this.state = state;
            this.onClose = onClose;
        }

        public final Function0 getOnClose() {
            return this.onClose;
        }

        public final SelectionButtonState getState() {
            return this.state;
        }

        @Override
        public Function0 onDismiss() {
            return JalvedorDialogState.DismissDefaults.defaultOnDismiss(this);
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Selection)) return false;
            Selection selection = (Selection) other;
            if (!Intrinsics.areEqual(this.state, selection.state)) return false;
            if (!Intrinsics.areEqual(this.onClose, selection.onClose)) return false;
            return true;
        }

        public int hashCode() {
            return (this.state.hashCode() * 31) + this.onClose.hashCode();
        }

        public String toString() {
            SelectionButtonState currentState = this.state;
            Function0 clickAction = this.onClose;
            return ((("Selection(state=" + currentState + ", onClose=" + clickAction) + ")"));
        }

    }

    /**
     * Carries no state, only an onApply callback that takes one argument. Equality and hash depend
     * solely on that function object, so two Settings2 wrapping different callback instances are
     * unequal unless the callback defines equality.
     */
    public static final class Settings2 implements JalvedorDialogState {

        public final Function1 onApply;

        public Settings2(Function1 onApply) {
            Intrinsics.checkNotNullParameter(onApply, "onApply");
            this.onApply = onApply;
        }

        public final Function1 getOnApply() {
            return this.onApply;
        }

        @Override
        public Function0 onDismiss() {
            return JalvedorDialogState.DismissDefaults.defaultOnDismiss(this);
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Settings2)) return false;
            Settings2 settings = (Settings2) other;
            if (!Intrinsics.areEqual(this.onApply, settings.onApply)) return false;
            return true;
        }

        public int hashCode() {
            return this.onApply.hashCode();
        }

        public String toString() {
            Function1 applyAction = this.onApply;
            // Printed as Settings, not Settings2.
            return ((("Settings(onApply=" + applyAction) + ")"));
        }

    }

}
