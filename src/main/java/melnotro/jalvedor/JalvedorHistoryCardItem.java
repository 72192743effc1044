/*
 * Immutable value holder for one jalvedor history card: the constructor takes all 21 values by
 * position, rejects null for 16 of them, and stores each in a public final field that also has a
 * plain getter. Equality, hashing and the text form all walk the same 21 fields in constructor
 * order, so two items built from equal arguments compare equal and hash alike. Values are stored
 * exactly as passed; nothing is computed, formatted or converted here.
 */
package melnotro.jalvedor;

import fortuna.core.jalvedorHistory.model.JalvedorResult;
import fortuna.core.currency.domain.Currency;

import kotlin.jvm.internal.Intrinsics;

/**
 * Display data for one jalvedor history card; every field is final, and most values are held as
 * strings, except result, state percentages, the early cash-out price and status, and currency.
 */
public final class JalvedorHistoryCardItem {
    /**
     * Nullable, like description, placementDateTime and both early cash-out values; these five are
     * the only parameters the constructor does not null-check.
     */
    public final String cashOutButtonTitle;
    /**
     * Compared with == in equals rather than by equals, so only the identical Currency instance
     * matches.
     */
    public final Currency currency;
    public final String description;
    /**
     * Boxed so it can be null; equals goes through Double.equals, so 0.0 and -0.0 count as
     * different and NaN matches NaN, and a null price adds 0 to the hash.
     */
    public final Double earlyCashOutSellingPrice;
    /**
     * Boxed Integer compared by value via equals, so two separately boxed equal statuses still
     * match; null is allowed.
     */
    public final Integer earlyCashOutSellingStatus;
    public final String id;
    public final String number;
    public final String numberHashed;
    public final String oddsTotal;
    public final String oddsTotalTitle;
    public final String paid;
    public final String placementDateTime;
    public final String potentialWinning;
    public final String potentialWinningNoCurrency;
    public final String potentialWinningTitle;
    /**
     * Like currency, compared with == in equals; its hashCode still feeds the item hash.
     */
    public final JalvedorResult result;
    /**
     * Compared with equals, so its own equals decides whether two cards match on this field.
     */
    public final StatePercentages statePercentages;
    public final String stake;
    public final String stakeTitle;
    public final String title;
    public final String type;

    /**
     * Parameter order (placementDateTime, number, numberHashed, id, type, ...) differs from the
     * alphabetical field order above, and 16 of the 21 parameters are Strings, so swapping two
     * string arguments compiles silently; callers must follow this signature. All null checks run
     * before any assignment, so a rejected argument throws before any field is set.
     */
    public JalvedorHistoryCardItem(String placementDateTime, String number, String numberHashed, String id, String type, String title, String description, String stake, String stakeTitle, String oddsTotal, String oddsTotalTitle, String potentialWinning, String potentialWinningTitle, JalvedorResult result, StatePercentages statePercentages, String cashOutButtonTitle, Double earlyCashOutSellingPrice, Integer earlyCashOutSellingStatus, String potentialWinningNoCurrency, String paid, Currency currency) {
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(numberHashed, "numberHashed");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(stake, "stake");
        Intrinsics.checkNotNullParameter(stakeTitle, "stakeTitle");
        Intrinsics.checkNotNullParameter(oddsTotal, "oddsTotal");
        Intrinsics.checkNotNullParameter(oddsTotalTitle, "oddsTotalTitle");
        Intrinsics.checkNotNullParameter(potentialWinning, "potentialWinning");
        Intrinsics.checkNotNullParameter(potentialWinningTitle, "potentialWinningTitle");
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(statePercentages, "statePercentages");
        Intrinsics.checkNotNullParameter(potentialWinningNoCurrency, "potentialWinningNoCurrency");
        Intrinsics.checkNotNullParameter(paid, "paid");
        Intrinsics.checkNotNullParameter(currency, "currency");
        // The five unchecked values are stored as given, null included.
        this.placementDateTime = placementDateTime;
        this.number = number;
        this.numberHashed = numberHashed;
        this.id = id;
        this.type = type;
        this.title = title;
        this.description = description;
        this.stake = stake;
        this.stakeTitle = stakeTitle;
        this.oddsTotal = oddsTotal;
        this.oddsTotalTitle = oddsTotalTitle;
        this.potentialWinning = potentialWinning;
        this.potentialWinningTitle = potentialWinningTitle;
        this.result = result;
        this.statePercentages = statePercentages;
        this.cashOutButtonTitle = cashOutButtonTitle;
        this.earlyCashOutSellingPrice = earlyCashOutSellingPrice;
        this.earlyCashOutSellingStatus = earlyCashOutSellingStatus;
        this.potentialWinningNoCurrency = potentialWinningNoCurrency;
        this.paid = paid;
        this.currency = currency;
    }

    /**
     * Plain accessors: each returns the stored reference with no copy or fallback, so this one and
     * the four other nullable getters can return null.
     */
    public final String getCashOutButtonTitle() {
        return this.cashOutButtonTitle;
    }

    public final Currency getCurrency() {
        return this.currency;
    }

    public final String getDescription() {
        return this.description;
    }

    /**
     * Returns a boxed Double that may be null; unboxing it to double without a check throws
     * NullPointerException.
     */
    public final Double getEarlyCashOutSellingPrice() {
        return this.earlyCashOutSellingPrice;
    }

    public final Integer getEarlyCashOutSellingStatus() {
        return this.earlyCashOutSellingStatus;
    }

    /**
     * Compares all 21 fields in constructor order and stops at the first mismatch;
     * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the left value.
     * Any field added to the class must be added here, in hashCode and in toString together, or
     * equal items could hash differently.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false; subclasses cannot occur
        // because the class is final.
        if (!(other instanceof JalvedorHistoryCardItem)) {
            return false;
        }
        JalvedorHistoryCardItem jalvedorHistoryCardItem = (JalvedorHistoryCardItem) other;
        return Intrinsics.areEqual(this.placementDateTime, jalvedorHistoryCardItem.placementDateTime) && Intrinsics.areEqual(this.number, jalvedorHistoryCardItem.number) && Intrinsics.areEqual(this.numberHashed, jalvedorHistoryCardItem.numberHashed) && Intrinsics.areEqual(this.id, jalvedorHistoryCardItem.id) && Intrinsics.areEqual(this.type, jalvedorHistoryCardItem.type) && Intrinsics.areEqual(this.title, jalvedorHistoryCardItem.title) && Intrinsics.areEqual(this.description, jalvedorHistoryCardItem.description) && Intrinsics.areEqual(this.stake, jalvedorHistoryCardItem.stake) && Intrinsics.areEqual(this.stakeTitle, jalvedorHistoryCardItem.stakeTitle) && Intrinsics.areEqual(this.oddsTotal, jalvedorHistoryCardItem.oddsTotal) && Intrinsics.areEqual(this.oddsTotalTitle, jalvedorHistoryCardItem.oddsTotalTitle) && Intrinsics.areEqual(this.potentialWinning, jalvedorHistoryCardItem.potentialWinning) && Intrinsics.areEqual(this.potentialWinningTitle, jalvedorHistoryCardItem.potentialWinningTitle) && this.result == jalvedorHistoryCardItem.result && Intrinsics.areEqual(this.statePercentages, jalvedorHistoryCardItem.statePercentages) && Intrinsics.areEqual(this.cashOutButtonTitle, jalvedorHistoryCardItem.cashOutButtonTitle) && Intrinsics.areEqual(this.earlyCashOutSellingPrice, jalvedorHistoryCardItem.earlyCashOutSellingPrice) && Intrinsics.areEqual(this.earlyCashOutSellingStatus, jalvedorHistoryCardItem.earlyCashOutSellingStatus) && Intrinsics.areEqual(this.potentialWinningNoCurrency, jalvedorHistoryCardItem.potentialWinningNoCurrency) && Intrinsics.areEqual(this.paid, jalvedorHistoryCardItem.paid) && this.currency == jalvedorHistoryCardItem.currency;
    }

    public final String getId() {
        return this.id;
    }

    public final String getNumber() {
        return this.number;
    }

    public final String getNumberHashed() {
        return this.numberHashed;
    }

    /**
     * Folds the same fields equals uses with the usual multiply-by-31 scheme, null fields adding 0
     * and int overflow wrapping silently. Example: with placementDateTime null and number "1"
     * (hash 49), the fold is (0 * 31 + 49) * 31 = 1519 before numberHashed's hash is added.
     */
    public int hashCode() {
        // The checked fields call hashCode directly, relying on the constructor's null checks.
        int firstHash = (((((((((((this.placementDateTime == null ? 0 : this.placementDateTime.hashCode()) * 31) + this.number.hashCode()) * 31) + this.numberHashed.hashCode()) * 31) + this.id.hashCode()) * 31) + this.type.hashCode()) * 31) + this.title.hashCode()) * 31;
        String description = this.description;
        // The partial sums only split one long expression; each already ends with * 31 so the next
        // field is added in its own position.
        int secondHash = (((((((((((((((((firstHash + (description == null ? 0 : description.hashCode())) * 31) + this.stake.hashCode()) * 31) + this.stakeTitle.hashCode()) * 31) + this.oddsTotal.hashCode()) * 31) + this.oddsTotalTitle.hashCode()) * 31) + this.potentialWinning.hashCode()) * 31) + this.potentialWinningTitle.hashCode()) * 31) + this.result.hashCode()) * 31) + this.statePercentages.hashCode()) * 31;
        String cashOutButtonTitle = this.cashOutButtonTitle;
        int thirdHash = (secondHash + (cashOutButtonTitle == null ? 0 : cashOutButtonTitle.hashCode())) * 31;
        Double sellingPrice = this.earlyCashOutSellingPrice;
        int fourthHash = (thirdHash + (sellingPrice == null ? 0 : sellingPrice.hashCode())) * 31;
        Integer sellingStatus = this.earlyCashOutSellingStatus;
        // Status is the last nullable term; the remaining fields were checked non-null at
        // construction.
        return ((((((fourthHash + (sellingStatus != null ? sellingStatus.hashCode() : 0)) * 31) + this.potentialWinningNoCurrency.hashCode()) * 31) + this.paid.hashCode()) * 31) + this.currency.hashCode();
    }

    public final String getOddsTotal() {
        return this.oddsTotal;
    }

    public final String getOddsTotalTitle() {
        return this.oddsTotalTitle;
    }

    public final String getPaid() {
        return this.paid;
    }

    public final String getPlacementDateTime() {
        return this.placementDateTime;
    }

    public final String getPotentialWinning() {
        return this.potentialWinning;
    }

    public final String getPotentialWinningNoCurrency() {
        return this.potentialWinningNoCurrency;
    }

    public final String getPotentialWinningTitle() {
        return this.potentialWinningTitle;
    }

    public final JalvedorResult getResult() {
        return this.result;
    }

    public final String getStake() {
        return this.stake;
    }

    public final String getStakeTitle() {
        return this.stakeTitle;
    }

    public final StatePercentages getStatePercentages() {
        return this.statePercentages;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Lists every field in constructor order, nulls printed as null; values are concatenated
     * unquoted, so a comma inside a string is not escaped.
     */
    public String toString() {
        return "JalvedorHistoryCardItem(placementDateTime=" + this.placementDateTime + ", number=" + this.number + ", numberHashed=" + this.numberHashed + ", id=" + this.id + ", type=" + this.type + ", title=" + this.title + ", description=" + this.description + ", stake=" + this.stake + ", stakeTitle=" + this.stakeTitle + ", oddsTotal=" + this.oddsTotal + ", oddsTotalTitle=" + this.oddsTotalTitle + ", potentialWinning=" + this.potentialWinning + ", potentialWinningTitle=" + this.potentialWinningTitle + ", result=" + this.result + ", statePercentages=" + this.statePercentages + ", cashOutButtonTitle=" + this.cashOutButtonTitle + ", earlyCashOutSellingPrice=" + this.earlyCashOutSellingPrice + ", earlyCashOutSellingStatus=" + this.earlyCashOutSellingStatus + ", potentialWinningNoCurrency=" + this.potentialWinningNoCurrency + ", paid=" + this.paid + ", currency=" + this.currency + ")";
    }

    public final String getType() {
        return this.type;
    }
}
