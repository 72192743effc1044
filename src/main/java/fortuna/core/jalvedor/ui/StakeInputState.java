/*
 * Bundles everything the stake input UI shows into one immutable snapshot: the odd-change state,
 * three labels, the amount field state, the quick-amount buttons and the payment-kind and done
 * click actions. The constructor runs every argument through checkNotNullParameter before storing
 * it in a final field, and the getters return the fields unchanged. equals, hashCode and toString
 * each cover all eight fields in declaration order, so a new field has to be added to each of
 * them.
 */
package fortuna.core.jalvedor.ui;

import melnotro.callbacks.ClickAction;
import melnotro.internal.Intrinsics;
import melnotro.tabs.FortunaCurrencyTextFieldState;

import java.util.List;

public final class StakeInputState {
    /**
     * State type nested in OddValueChanges; it is held and compared here only as an opaque value.
     */
    public final OddValueChanges.State oddChanges;
    public final String paymentTypeLabel;
    public final String amountLabel;
    public final String selectedPaymentTitle;
    public final FortunaCurrencyTextFieldState amountTextFieldState;
    /**
     * Raw List, so the element type is not checked here. The caller's list reference is stored as
     * given and takes part in equals and hashCode through the List's own equality.
     */
    public final List quickAmountButtons;
    /**
     * Click callbacks are compared and hashed like data. Two states that differ only in callback
     * instances are therefore unequal, unless ClickAction's equals says otherwise.
     */
    public final ClickAction onPaymentKindClicked;
    public final ClickAction onDoneClicked;

    public StakeInputState(OddValueChanges.State oddChanges, String paymentTypeLabel, String amountLabel, String selectedPaymentTitle,
                           FortunaCurrencyTextFieldState amountTextFieldState, List quickAmountButtons,
                           ClickAction onPaymentKindClicked, ClickAction onDoneClicked) {
        Intrinsics.checkNotNullParameter(oddChanges, "oddChanges");
        Intrinsics.checkNotNullParameter(paymentTypeLabel, "paymentTypeLabel");
        Intrinsics.checkNotNullParameter(amountLabel, "amountLabel");
        Intrinsics.checkNotNullParameter(selectedPaymentTitle, "selectedPaymentTitle");
        Intrinsics.checkNotNullParameter(amountTextFieldState, "amountTextFieldState");
        Intrinsics.checkNotNullParameter(quickAmountButtons, "quickAmountButtons");
        Intrinsics.checkNotNullParameter(onPaymentKindClicked, "onPaymentKindClicked");
        Intrinsics.checkNotNullParameter(onDoneClicked, "onDoneClicked");
        this.oddChanges = oddChanges;
        this.paymentTypeLabel = paymentTypeLabel;
        this.amountLabel = amountLabel;
        this.selectedPaymentTitle = selectedPaymentTitle;
        this.amountTextFieldState = amountTextFieldState;
        this.quickAmountButtons = quickAmountButtons;
        this.onPaymentKindClicked = onPaymentKindClicked;
        this.onDoneClicked = onDoneClicked;
    }

    public final String getAmountLabel() {
        return this.amountLabel;
    }

    public final FortunaCurrencyTextFieldState getAmountTextFieldState() {
        return this.amountTextFieldState;
    }

    public final OddValueChanges.State getOddChanges() {
        return this.oddChanges;
    }

    public final ClickAction getOnDoneClicked() {
        return this.onDoneClicked;
    }

    public final ClickAction getOnPaymentKindClicked() {
        return this.onPaymentKindClicked;
    }

    public final String getPaymentTypeLabel() {
        return this.paymentTypeLabel;
    }

    public final List getQuickAmountButtons() {
        return this.quickAmountButtons;
    }

    public final String getSelectedPaymentTitle() {
        return this.selectedPaymentTitle;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StakeInputState)) {
            return false;
        }
        StakeInputState stakeInputState = (StakeInputState) other;
        // Compares all eight fields in declaration order with areEqual and stops at the first
        // mismatch.
        return Intrinsics.areEqual(this.oddChanges, stakeInputState.oddChanges) && Intrinsics.areEqual(this.paymentTypeLabel, stakeInputState.paymentTypeLabel) && Intrinsics.areEqual(this.amountLabel, stakeInputState.amountLabel) && Intrinsics.areEqual(this.selectedPaymentTitle, stakeInputState.selectedPaymentTitle) && Intrinsics.areEqual(this.amountTextFieldState, stakeInputState.amountTextFieldState) && Intrinsics.areEqual(this.quickAmountButtons, stakeInputState.quickAmountButtons) && Intrinsics.areEqual(this.onPaymentKindClicked, stakeInputState.onPaymentKindClicked) && Intrinsics.areEqual(this.onDoneClicked, stakeInputState.onDoneClicked);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // A 31-based polynomial over the fields in declaration order, with int wrap-around. If
        // oddChanges hashed to 1 and every other field to 0, the result would be 31^7 =
        // 27512614111, which wraps to 1742810335. Each field's hashCode is called directly, so
        // none of them may be null.
        return (((((((((((((this.oddChanges.hashCode() * 31) + this.paymentTypeLabel.hashCode()) * 31) + this.amountLabel.hashCode()) * 31) + this.selectedPaymentTitle.hashCode()) * 31) + this.amountTextFieldState.hashCode()) * 31) + this.quickAmountButtons.hashCode()) * 31) + this.onPaymentKindClicked.hashCode()) * 31) + this.onDoneClicked.hashCode();
    }

    public String toString() {
        OddValueChanges.State oddChanges = this.oddChanges;
        String paymentTypeLabel = this.paymentTypeLabel;
        String amountLabel = this.amountLabel;
        String selectedPaymentTitle = this.selectedPaymentTitle;
        FortunaCurrencyTextFieldState amountTextFieldState = this.amountTextFieldState;
        List quickAmountButtons = this.quickAmountButtons;
        ClickAction onPaymentKindClicked = this.onPaymentKindClicked;
        ClickAction onDoneClicked = this.onDoneClicked;
        // Embeds each field's own toString, including the click actions and the whole quick-amount
        // list.
        return "StakeInputState(oddChanges=" + oddChanges + ", paymentTypeLabel=" + paymentTypeLabel + ", amountLabel=" + amountLabel + ", selectedPaymentTitle=" + selectedPaymentTitle + ", amountTextFieldState=" + amountTextFieldState + ", quickAmountButtons=" + quickAmountButtons + ", onPaymentKindClicked=" + onPaymentKindClicked + ", onDoneClicked=" + onDoneClicked + ")";
    }
}
