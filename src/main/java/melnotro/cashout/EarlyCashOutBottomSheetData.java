/*
 * Holds everything the early cash-out sheet shows: jalvedor number, selling price and status,
 * currency, strategy, localised texts, and the cashingOut flag. Fields are final, so every update
 * goes through copy or copy$default. Both call the constructor again, so the derived
 * cashOutEnabled is always recomputed from the new price and cashingOut. The Companion builds the
 * first instance from a LocalisationManager and turns cashingOut on or off for an existing one.
 * equals and hashCode cover the sixteen constructor values; cashOutEnabled follows from two of
 * them, so it needs no separate comparison.
 */
package melnotro.cashout;

import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStrategy;
import fortuna.core.currency.domain.Currency;
import fortuna.core.localisation.domain.StringKey;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import melnotro.localisation.LocalisationManager;

/**
 * Represents the data class for cashout modal dialog.
 */
public final class EarlyCashOutBottomSheetData {
    public static final Companion Companion = new Companion(null);
    public final String acceptChangesMessage;
    public final String acceptChangesTitle;
    /**
     * Derived in the constructor and never passed in, so a copy cannot carry a stale value.
     */
    public final boolean cashOutEnabled;
    /**
     * Must be non-null for hashCode; fromStringProvider starts it as the empty string.
     */
    public final String jalvedorNumber;
    public final String cashOutButtonText;
    /**
     * Set true by withCashingOut and false by withoutCashingOut; while it is true, cashOutEnabled
     * is false.
     */
    public final boolean cashingOut;
    public final String closeIconLabelText;
    /**
     * Compared by reference in equals and dereferenced in hashCode, so it must be non-null; the
     * initial value is Currency.DEFAULT.
     */
    public final Currency currency;
    /**
     * Null means no price is known; a null price disables cash out and hashes as 0.
     */
    public final Double earlyCashOutSellingPrice;
    /**
     * Nullable; the mask constructor defaults it to null, and hashCode treats null as 0.
     */
    public final Integer earlyCashOutSellingStatus;
    /**
     * Nullable, unlike most of the texts: fromStringProvider and withoutCashingOut both leave it
     * null.
     */
    public final String priceWithCurrencyText;
    public final String refreshButtonText;
    /**
     * Must be non-null for hashCode; the mask constructor supplies EarlyCashOutStrategy.NONE when
     * bit 8 is set.
     */
    public final EarlyCashOutStrategy strategy;
    public final String strategyIgnoreText;
    public final String strategyNoneText;
    public final String strategyUpwardText;
    public final String title;


    /**
     * Mask bits elsewhere follow this parameter order, from 1 for jalvedorNumber up to 32768 for
     * cashingOut.
     */
    public EarlyCashOutBottomSheetData(String jalvedorNumber, Double earlyCashOutSellingPrice, Currency currency, EarlyCashOutStrategy strategy, Integer earlyCashOutSellingStatus, String title, String acceptChangesTitle, String acceptChangesMessage, String priceWithCurrencyText, String strategyNoneText, String strategyIgnoreText, String strategyUpwardText, String refreshButtonText, String cashOutButtonText, String closeIconLabelText, boolean cashingOut) {
        this.jalvedorNumber = jalvedorNumber;
        this.earlyCashOutSellingPrice = earlyCashOutSellingPrice;
        this.currency = currency;
        this.strategy = strategy;
        this.earlyCashOutSellingStatus = earlyCashOutSellingStatus;
        this.title = title;
        this.acceptChangesTitle = acceptChangesTitle;
        this.acceptChangesMessage = acceptChangesMessage;
        this.priceWithCurrencyText = priceWithCurrencyText;
        this.strategyNoneText = strategyNoneText;
        this.strategyIgnoreText = strategyIgnoreText;
        this.strategyUpwardText = strategyUpwardText;
        this.refreshButtonText = refreshButtonText;
        this.cashOutButtonText = cashOutButtonText;
        this.closeIconLabelText = closeIconLabelText;
        this.cashingOut = cashingOut;
        // Cash out is offered only for a known price while no cash out is running.
        this.cashOutEnabled = !cashingOut && earlyCashOutSellingPrice != null;
    }

    /**
     * Bits 1 to 32768 cover the sixteen fields in parameter order. A set bit keeps the value from
     * data, and a clear bit takes the argument even when it is null. The trailing Object is never
     * read.
     */
    public static EarlyCashOutBottomSheetData copy$default(EarlyCashOutBottomSheetData data, String jalvedorNumber, Double earlyCashOutSellingPrice, Currency currency, EarlyCashOutStrategy strategy, Integer earlyCashOutSellingStatus, String title, String acceptChangesTitle, String acceptChangesMessage, String priceWithCurrencyText, String strategyNoneText, String strategyIgnoreText, String strategyUpwardText, String refreshButtonText, String cashOutButtonText, String closeIconLabelText, boolean cashingOut, int i, Object unused) {
        // Example: with i = 1 only jalvedorNumber comes from data, and all other fields take the
        // arguments.
        if ((i & 1) != 0) {
            jalvedorNumber = data.jalvedorNumber;
        }
        if ((i & 2) != 0) {
            // Bit 2, the price, is the bit withoutCashingOut clears, so its passed null replaces
            // the price.
            earlyCashOutSellingPrice = data.earlyCashOutSellingPrice;
        }
        if ((i & 4) != 0) {
            currency = data.currency;
        }
        if ((i & 8) != 0) {
            strategy = data.strategy;
        }
        if ((i & 16) != 0) {
            earlyCashOutSellingStatus = data.earlyCashOutSellingStatus;
        }
        if ((i & 32) != 0) {
            title = data.title;
        }
        if ((i & 64) != 0) {
            acceptChangesTitle = data.acceptChangesTitle;
        }
        if ((i & 128) != 0) {
            acceptChangesMessage = data.acceptChangesMessage;
        }
        if ((i & 256) != 0) {
            priceWithCurrencyText = data.priceWithCurrencyText;
        }
        if ((i & 512) != 0) {
            strategyNoneText = data.strategyNoneText;
        }
        if ((i & 1024) != 0) {
            strategyIgnoreText = data.strategyIgnoreText;
        }
        if ((i & 2048) != 0) {
            strategyUpwardText = data.strategyUpwardText;
        }
        if ((i & 4096) != 0) {
            refreshButtonText = data.refreshButtonText;
        }
        if ((i & 8192) != 0) {
            cashOutButtonText = data.cashOutButtonText;
        }
        if ((i & 16384) != 0) {
            closeIconLabelText = data.closeIconLabelText;
        }
        // The Companion helpers leave bit 32768 clear, so the cashingOut they pass always wins.
        if ((i & 32768) != 0) {
            cashingOut = data.cashingOut;
        }
        // Goes through copy and the constructor, so cashOutEnabled is recomputed: with cashingOut
        // true it is false even when a price is kept.
        return data.copy(jalvedorNumber, earlyCashOutSellingPrice, currency, strategy, earlyCashOutSellingStatus, title, acceptChangesTitle, acceptChangesMessage, priceWithCurrencyText, strategyNoneText, strategyIgnoreText, strategyUpwardText, refreshButtonText, cashOutButtonText, closeIconLabelText, cashingOut);
    }

    /**
     * No defaults here: every argument is used as given, so callers that want to keep fields go
     * through copy$default.
     */
    public final EarlyCashOutBottomSheetData copy(String jalvedorNumber, Double earlyCashOutSellingPrice, Currency currency, EarlyCashOutStrategy strategy, Integer earlyCashOutSellingStatus, String title, String acceptChangesTitle, String acceptChangesMessage, String priceWithCurrencyText, String strategyNoneText, String strategyIgnoreText, String strategyUpwardText, String refreshButtonText, String cashOutButtonText, String closeIconLabelText, boolean cashingOut) {
        return new EarlyCashOutBottomSheetData(jalvedorNumber, earlyCashOutSellingPrice, currency, strategy, earlyCashOutSellingStatus, title, acceptChangesTitle, acceptChangesMessage, priceWithCurrencyText, strategyNoneText, strategyIgnoreText, strategyUpwardText, refreshButtonText, cashOutButtonText, closeIconLabelText, cashingOut);
    }

    public final String getAcceptChangesMessage() {
        return this.acceptChangesMessage;
    }

    public final String getAcceptChangesTitle() {
        return this.acceptChangesTitle;
    }

    public final String getJalvedorNumber() {
        return this.jalvedorNumber;
    }

    /**
     * Returns true at once for the same reference and false for any other type, then compares all
     * sixteen values with short-circuit &&.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EarlyCashOutBottomSheetData)) {
            return false;
        }
        EarlyCashOutBottomSheetData earlyCashOutBottomSheetData = (EarlyCashOutBottomSheetData) obj;
        // currency and strategy are compared with ==, by reference; the other object fields use
        // Intrinsics.areEqual, which treats two nulls as equal.
        return Intrinsics.areEqual(this.jalvedorNumber, earlyCashOutBottomSheetData.jalvedorNumber) && Intrinsics.areEqual(this.earlyCashOutSellingPrice, earlyCashOutBottomSheetData.earlyCashOutSellingPrice) && this.currency == earlyCashOutBottomSheetData.currency && this.strategy == earlyCashOutBottomSheetData.strategy && Intrinsics.areEqual(this.earlyCashOutSellingStatus, earlyCashOutBottomSheetData.earlyCashOutSellingStatus) && Intrinsics.areEqual(this.title, earlyCashOutBottomSheetData.title) && Intrinsics.areEqual(this.acceptChangesTitle, earlyCashOutBottomSheetData.acceptChangesTitle) && Intrinsics.areEqual(this.acceptChangesMessage, earlyCashOutBottomSheetData.acceptChangesMessage) && Intrinsics.areEqual(this.priceWithCurrencyText, earlyCashOutBottomSheetData.priceWithCurrencyText) && Intrinsics.areEqual(this.strategyNoneText, earlyCashOutBottomSheetData.strategyNoneText) && Intrinsics.areEqual(this.strategyIgnoreText, earlyCashOutBottomSheetData.strategyIgnoreText) && Intrinsics.areEqual(this.strategyUpwardText, earlyCashOutBottomSheetData.strategyUpwardText) && Intrinsics.areEqual(this.refreshButtonText, earlyCashOutBottomSheetData.refreshButtonText) && Intrinsics.areEqual(this.cashOutButtonText, earlyCashOutBottomSheetData.cashOutButtonText) && Intrinsics.areEqual(this.closeIconLabelText, earlyCashOutBottomSheetData.closeIconLabelText) && this.cashingOut == earlyCashOutBottomSheetData.cashingOut;
    }

    /**
     * Example: a price of 12.5 with cashingOut false gives true; a null price or cashingOut true
     * gives false.
     */
    public final boolean isCashOutEnabled() {
        return this.cashOutEnabled;
    }

    public final String getCashOutButtonText() {
        return this.cashOutButtonText;
    }

    public final boolean isCashingOut() {
        return this.cashingOut;
    }

    public final String getCloseIconLabelText() {
        return this.closeIconLabelText;
    }

    public final Currency getCurrency() {
        return this.currency;
    }

    public final Double getEarlyCashOutSellingPrice() {
        return this.earlyCashOutSellingPrice;
    }

    public final String getPriceWithCurrencyText() {
        return this.priceWithCurrencyText;
    }

    public final String getRefreshButtonText() {
        return this.refreshButtonText;
    }

    public final EarlyCashOutStrategy getStrategy() {
        return this.strategy;
    }

    public final String getStrategyIgnoreText() {
        return this.strategyIgnoreText;
    }

    public final String getStrategyNoneText() {
        return this.strategyNoneText;
    }

    public final String getStrategyUpwardText() {
        return this.strategyUpwardText;
    }

    public final String getTitle() {
        return this.title;
    }

    public int hashCode() {
        // Folds the sixteen field hashes in constructor order with factor 31.
        int hashCode = this.jalvedorNumber.hashCode() * 31;
        // Only price, status and priceWithCurrencyText are null-checked, and each adds 0 when
        // null; the other object fields are dereferenced and must be non-null.
        Double d = this.earlyCashOutSellingPrice;
        int hashCode2 = (((((hashCode + (d == null ? 0 : d.hashCode())) * 31) + this.currency.hashCode()) * 31) + this.strategy.hashCode()) * 31;
        Integer num = this.earlyCashOutSellingStatus;
        int hashCode3 = (((((((hashCode2 + (num == null ? 0 : num.hashCode())) * 31) + this.title.hashCode()) * 31) + this.acceptChangesTitle.hashCode()) * 31) + this.acceptChangesMessage.hashCode()) * 31;
        String str = this.priceWithCurrencyText;
        // cashingOut adds 1 when true and 0 when false, as the last term.
        return ((((((((((((((hashCode3 + (str != null ? str.hashCode() : 0)) * 31) + this.strategyNoneText.hashCode()) * 31) + this.strategyIgnoreText.hashCode()) * 31) + this.strategyUpwardText.hashCode()) * 31) + this.refreshButtonText.hashCode()) * 31) + this.cashOutButtonText.hashCode()) * 31) + this.closeIconLabelText.hashCode()) * 31) + (this.cashingOut ? 1 : 0);
    }

    /**
     * Lists the sixteen constructor values in order; cashOutEnabled is left out because it is
     * derived.
     */
    public String toString() {
        return "EarlyCashOutBottomSheetData(jalvedorNumber=" + this.jalvedorNumber + ", earlyCashOutSellingPrice=" + this.earlyCashOutSellingPrice + ", currency=" + this.currency + ", strategy=" + this.strategy + ", earlyCashOutSellingStatus=" + this.earlyCashOutSellingStatus + ", title=" + this.title + ", acceptChangesTitle=" + this.acceptChangesTitle + ", acceptChangesMessage=" + this.acceptChangesMessage + ", priceWithCurrencyText=" + this.priceWithCurrencyText + ", strategyNoneText=" + this.strategyNoneText + ", strategyIgnoreText=" + this.strategyIgnoreText + ", strategyUpwardText=" + this.strategyUpwardText + ", refreshButtonText=" + this.refreshButtonText + ", cashOutButtonText=" + this.cashOutButtonText + ", closeIconLabelText=" + this.closeIconLabelText + ", cashingOut=" + this.cashingOut + ")";
    }

    public /* synthetic */ EarlyCashOutBottomSheetData(String str, Double d, Currency currency, EarlyCashOutStrategy strategy, Integer num, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, boolean cashingOut, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bits 8, 16 and 32768 have defaults here: NONE for strategy, null for status and
        // false for cashingOut. Any other set bit leaves its argument unchanged. Example: mask
        // 32792 is 32768 + 16 + 8, so all three defaults apply.
        this(str, d, currency, (i & 8) != 0 ? EarlyCashOutStrategy.NONE : strategy, (i & 16) != 0 ? null : num, str2, str3, str4, str5, str6, str7, str8, str9, str10, str11, (i & 32768) != 0 ? false : cashingOut);
    }

    /**
     * Stateless factory and transformer; the only shown instance is the static Companion field.
     */
    public static final class Companion {

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final EarlyCashOutBottomSheetData withCashingOut(EarlyCashOutBottomSheetData earlyCashOutBottomSheetData) {
            // Mask 32767 sets every bit from 1 to 16384, so all fields come from the given data
            // and the passed nulls are dropped, while cashingOut takes true; cashOutEnabled
            // therefore becomes false.
            return copy$default(earlyCashOutBottomSheetData, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, true, 32767, null);
        }

        public final EarlyCashOutBottomSheetData withoutCashingOut(EarlyCashOutBottomSheetData earlyCashOutBottomSheetData) {
            // 32509 is 32767 minus 2 and 256, so price and priceWithCurrencyText take the passed
            // nulls and cashingOut becomes false, while every other field is kept; cashOutEnabled
            // becomes false.
            return copy$default(earlyCashOutBottomSheetData, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, 32509, null);
        }

        public Companion() {
        }

        /**
         * Builds an initial sheet with localised labels, an empty jalvedor number, Currency.DEFAULT
         * and no price.
         */
        public final EarlyCashOutBottomSheetData fromStringProvider(LocalisationManager string) {
            // Mask 32792 turns the null strategy into EarlyCashOutStrategy.NONE and keeps the null
            // status and cashingOut false. With no price, cashOutEnabled is false, and
            // priceWithCurrencyText stays null.
            return new EarlyCashOutBottomSheetData("", null, Currency.DEFAULT, null, null, string.get(StringKey.JALVEDOR_EARLY_CASH_OUT_EC_MODAL_TITLE), string.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_TITLE), string.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_MESSAGE), null, string.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_NONE), string.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_IGNORE), string.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_UPWARD), string.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_REFRESH), string.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_SUBMIT), string.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_CLOSE), false, 32792, null);
        }
    }
}
