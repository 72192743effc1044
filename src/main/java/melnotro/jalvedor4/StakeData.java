package melnotro.jalvedor4;

import fortuna.core.ticket.data.PaymentKind;

import melnotro.jalvedor.settings.SettingsRepository.SettingsData;
import melnotro.uw.Intrinsics;
import melnotro.wt.StakeAmount;

/**
 * Class object which contains the data for Stake
 *
 * @param amount             the {@link StakeAmount}
 * @param settingsData       the {@link SettingsData}
 * @param selectedPaymentType the {@link PaymentKind}
 */
public final class StakeData {
    public final StakeAmount amount;
    /**
     * May be null; it is the only field not checked in the constructor or copy.
     */
    public final SettingsData settingsData;

    public final PaymentKind selectedPaymentType;

    /**
     * Public constructor of the {@link StakeData}
     * @param amount the {@link StakeAmount}
     * @param settingsData the {@link SettingsData}
     * @param selectedPaymentType the {@link PaymentKind}
     */
    public StakeData(StakeAmount amount, SettingsData settingsData, PaymentKind selectedPaymentType) {
        // settingsData is deliberately left unchecked, so null is stored as given.
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(selectedPaymentType, "selectedPaymentType");
        this.amount = amount;
        this.settingsData = settingsData;
        this.selectedPaymentType = selectedPaymentType;
    }

    /**
     * A set bit keeps the existing field and a clear bit takes the argument. Bits 1, 2 and 4 cover
     * amount, settingsData and selectedPaymentType. For example, mask 5 keeps amount and payment
     * type and takes settingsData from the argument, which may be null. obj is ignored.
     */
    public static StakeData copy$default(StakeData stakeData, StakeAmount stakeAmount, SettingsData settingsData, PaymentKind paymentKind, int mask, Object obj) {
        if ((mask & 1) != 0) {
            stakeAmount = stakeData.amount;
        }
        if ((mask & 2) != 0) {
            settingsData = stakeData.settingsData;
        }
        if ((mask & 4) != 0) {
            paymentKind = stakeData.selectedPaymentType;
        }
        // copy re-checks amount and selectedPaymentType, so a null argument whose bit is clear
        // throws.
        return stakeData.copy(stakeAmount, settingsData, paymentKind);
    }

    /**
     * Creates a copy of {@link StakeData}
     * @param amount the {@link StakeAmount}
     * @param settingsData the {@link SettingsData}
     * @param selectedPaymentType the {@link PaymentKind}
     * @return the {@link StakeData}
     */
    public final StakeData copy(StakeAmount amount, SettingsData settingsData, PaymentKind selectedPaymentType) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(selectedPaymentType, "selectedPaymentType");
        return new StakeData(amount, settingsData, selectedPaymentType);
    }

    public final StakeAmount getAmount() {
        return this.amount;
    }

    public final PaymentKind getSelectedPaymentType() {
        return this.selectedPaymentType;
    }

    public final SettingsData getSettingsData() {
        return this.settingsData;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StakeData)) {
            return false;
        }
        StakeData stakeData = (StakeData) obj;
        // selectedPaymentType is compared by reference with ==, and settingsData allows null on
        // either side.
        return Intrinsics.areEqual(this.amount, stakeData.amount) && Intrinsics.areEqual(this.settingsData, stakeData.settingsData) && this.selectedPaymentType == stakeData.selectedPaymentType;
    }

    public int hashCode() {
        int hashCode = this.amount.hashCode() * 31;
        SettingsData settingsData = this.settingsData;
        // A null settingsData contributes 0 to the hash.
        return ((hashCode + (settingsData == null ? 0 : settingsData.hashCode())) * 31) + this.selectedPaymentType.hashCode();
    }

    public String toString() {
        StakeAmount stakeAmount = this.amount;
        SettingsData settingsData = this.settingsData;
        PaymentKind paymentKind = this.selectedPaymentType;
        return "StakeData(amount=" + stakeAmount + ", settingsData=" + settingsData + ", selectedPaymentType=" + paymentKind + ")";
    }
}
