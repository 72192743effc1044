/*
 * Builds a display-ready JalvedorHistoryCardItem from a JalvedorHistoryItem. toJalvedorItem calls
 * each helper in turn: local time, mode label, title, selection summary, money and odds strings,
 * result label, progress shares and cash-out text. It then passes those strings and several raw
 * fields to the card constructor. Labels come from the LocalisationManager, and numbers and money
 * use two fraction digits. getStatePercentages relies on calculatePercentages, which in turn
 * relies on roundToStep. The cashOutVisible flag fixed at construction governs cash-out text for
 * every item.
 */
package melnotro.jalvedor;

import fortuna.core.jalvedorHistory.model.JalvedorHistoryItem;
import fortuna.core.jalvedorHistory.model.JalvedorResult;
import fortuna.core.jalvedorHistory.model.JalvedorType;
import fortuna.core.currency.domain.Currency;
import fortuna.core.localisation.domain.StringKey;
import fortuna.core.numberFormat.presentation.FractionDigits;

import app.currency.CurrencyFormatter;
import melnotro.format.DateFormatter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import melnotro.localisation.LocalisationManager;
import kotlin.math.MathKt;
import melnotro.numbers.NumberFormatter;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class JalvedorHistoryFormatter {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    public final LocalisationManager stringProvider;
    public final NumberFormatter numberFormat;
    public final CurrencyFormatter currencyFormat;
    public final DateFormatter dateTimeFormat;
    public final boolean cashOutVisible;

    public JalvedorHistoryFormatter(LocalisationManager localisationManager, NumberFormatter numberFormatter, CurrencyFormatter currencyFormatter, DateFormatter dateFormatter, boolean cashOutVisible) {
        Intrinsics.checkNotNullParameter(localisationManager, "string");
        Intrinsics.checkNotNullParameter(numberFormatter, "numberFormat");
        Intrinsics.checkNotNullParameter(currencyFormatter, "currencyFormat");
        Intrinsics.checkNotNullParameter(dateFormatter, "dateTimeFormat");
        this.stringProvider = localisationManager;
        this.numberFormat = numberFormatter;
        this.currencyFormat = currencyFormatter;
        this.dateTimeFormat = dateFormatter;
        this.cashOutVisible = cashOutVisible;
    }

    public final JalvedorHistoryCardItem toJalvedorItem(JalvedorHistoryItem jalvedorHistoryItem, boolean cashOutHidden) {
        Intrinsics.checkNotNullParameter(jalvedorHistoryItem, "jalvedorHistoryItem");
        DateTime placementTime = jalvedorHistoryItem.getPlacementTime();
        String formattedPlacementTime = formatPlacementTime(placementTime);
        String modeLabel = getModeLabel(jalvedorHistoryItem.getType());
        String title = getTitle(jalvedorHistoryItem);
        String selectionSummary = getSelectionSummary(jalvedorHistoryItem);
        String formattedStake = formatCurrency(jalvedorHistoryItem.getStake(), jalvedorHistoryItem.getCurrency());
        String formattedOdds = formatOdds(jalvedorHistoryItem.getOddsTotal());
        String resultLabel = getResultLabel(jalvedorHistoryItem.getResult());
        StatePercentages statePercentages = getStatePercentages(jalvedorHistoryItem);
        String cashOutText = getCashOutText(jalvedorHistoryItem, this.cashOutVisible);
        // Cash-out text survives only when the constructor flag allows it and this call does not
        // hide it. It is still computed first, then dropped.
        if (cashOutHidden) {
            cashOutText = null;
        }
        String formattedPotentialWinning = formatCurrency(jalvedorHistoryItem.getPotentialWinning(), jalvedorHistoryItem.getCurrency());
        String number = jalvedorHistoryItem.getNumber();
        String numberHashed = jalvedorHistoryItem.getNumberHashed();
        String depositLabel = this.stringProvider.get(StringKey.JALVEDOR_HISTORY_DEPOSIT);
        String oddLabel = this.stringProvider.get(StringKey.JALVEDOR_HISTORY_ODD);
        JalvedorResult result = jalvedorHistoryItem.getResult();
        String id = jalvedorHistoryItem.getId();
        Double earlyCashOutSellingPrice = jalvedorHistoryItem.getEarlyCashOutSellingPrice();
        Integer earlyCashOutSellingStatus = jalvedorHistoryItem.getEarlyCashOutSellingStatus();
        NumberFormatter numberFormatter = this.numberFormat;
        FractionDigits fractionDigits = FractionDigits.TWO;
        // Apart from the strings built above, the last two formatted values are potential winning
        // and payin as plain decimals without a currency symbol. These sit next to the raw result,
        // cash-out fields and currency.
        return new JalvedorHistoryCardItem(formattedPlacementTime, number, numberHashed, id, modeLabel, title, selectionSummary, formattedStake, depositLabel, formattedOdds, oddLabel, formattedPotentialWinning, resultLabel, result, statePercentages, cashOutText, earlyCashOutSellingPrice, earlyCashOutSellingStatus, numberFormatter.formatDecimal(jalvedorHistoryItem.getPotentialWinning(), fractionDigits, true), this.numberFormat.formatDecimal(jalvedorHistoryItem.getPayin(), fractionDigits, true), jalvedorHistoryItem.getCurrency());
    }

    public final String formatPlacementTime(DateTime dateTime) {
        DateTime localDateTime;
        // Converts the time to the JVM default zone before formatting. A null time yields a null
        // string instead of throwing.
        if (dateTime != null) {
            localDateTime = dateTime.withZone(DateTimeZone.getDefault());
        } else {
            localDateTime = null;
        }
        if (localDateTime != null) {
            return this.dateTimeFormat.formatFull(localDateTime);
        }
        return null;
    }

    public final String getSelectionSummary(JalvedorHistoryItem jalvedorHistoryItem) {
        String fixtureName = jalvedorHistoryItem.getFirstLeg().getFixtureName();
        // A null or blank fixture name gives no summary, and getTitle then falls back to the
        // ticket number. With more than one leg the summary is a pluralised count; for example, 3
        // legs selects the quantity form for 3 and inserts 3. A single leg shows "market:
        // selection" from the first leg.
        if (fixtureName != null && !StringsKt.isBlank(fixtureName)) {
            if (jalvedorHistoryItem.getLegsCount() > 1) {
                return this.stringProvider.formatQuantity(StringKey.JALVEDOR_HISTORY_LEGS_COUNT, jalvedorHistoryItem.getLegsCount(), Integer.valueOf(jalvedorHistoryItem.getLegsCount()));
            }
            return jalvedorHistoryItem.getFirstLeg().getMarketName() + ": " + jalvedorHistoryItem.getFirstLeg().getSelectionName();
        }
        return null;
    }

    public final String formatOdds(double value) {
        return this.numberFormat.formatDecimal(value, FractionDigits.TWO, true);
    }

    /**
     * A result constant not listed here throws, so a new JalvedorResult value needs a case here and
     * in TicketMapper.
     */
    public final String getResultLabel(JalvedorResult jalvedorResult) {
        // Open tickets (WAITING, PREPARED) read as possible winnings. Refunded ones (CANCELLED,
        // VOIDED) read as returned. All settled outcomes read as real winnings.
        switch (jalvedorResult) {
            case WAITING:
            case PREPARED:
                return this.stringProvider.get(StringKey.JALVEDOR_HISTORY_POSSIBLE_WINNINGS);
            case CANCELLED:
            case VOIDED:
                return this.stringProvider.get(StringKey.JALVEDOR_HISTORY_RETURNED);
            case LOSING:
            case EARLY_CASHED_OUT:
            case PAID_OUT:
            case EXPIRED:
            case WINNING:
                return this.stringProvider.get(StringKey.JALVEDOR_HISTORY_REAL_WINNINGS);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final String formatCurrency(double value, Currency currency) {
        return this.currencyFormat.formatWithCurrency(value, currency, FractionDigits.TWO, true);
    }

    public final StatePercentages getStatePercentages(JalvedorHistoryItem jalvedorHistoryItem) {
        // Only WAITING items get progress shares. Every other result, including PREPARED, gets the
        // shared all-zero EMPTY instance.
        if (jalvedorHistoryItem.getResult() != JalvedorResult.WAITING) {
            return StatePercentages.Companion.getEmpty();
        }
        // Turns percentages back into leg counts. For example, 40% of 5 legs gives 2.0 and rounds
        // to 2, while 33.3% of 3 legs gives 0.999 and rounds to 1. Open legs are whatever remains
        // after subtracting both rounded counts.
        int winningLegs = MathKt.roundToInt((jalvedorHistoryItem.getWinningLegPercentage() * jalvedorHistoryItem.getLegsCount()) / 100);
        int losingLegs = MathKt.roundToInt((jalvedorHistoryItem.getLosingLegPercentage() * jalvedorHistoryItem.getLegsCount()) / 100);
        return calculatePercentages(winningLegs, losingLegs, (jalvedorHistoryItem.getLegsCount() - winningLegs) - losingLegs);
    }

    // Every non-empty share is shown as at least 10%; together they are scaled down to stay within 90%.
    public final StatePercentages calculatePercentages(int winningCount, int losingCount, int openCount) {
        // The total is a float so that the divisions below are fractional. When both winning and
        // losing counts are 0, no division happens and the result is 0 and 0.
        float total = (winningCount + losingCount) + openCount;
        // Example: 1 winning leg of 20 gives 0.05, which stays 0.05 after rounding and is then
        // raised to the 0.1 floor.
        float winning = winningCount > 0 ? RangesKt.coerceAtLeast(roundToStep(winningCount / total, 0.05f), 0.1f) : 0.0f;
        float losing = losingCount > 0 ? RangesKt.coerceAtLeast(roundToStep(losingCount / total, 0.05f), 0.1f) : 0.0f;
        float sum = winning + losing;
        // Example: 9 winning and 1 losing of 10 give 0.9 and 0.1, summing to 1.0. The scale is
        // 0.9. Winning becomes 0.81, which rounds to 0.8, and losing becomes 0.09, which rounds
        // back to 0.1.
        if (sum > 0.9f) {
            float scale = 0.9f / sum;
            winning = roundToStep(winning * scale, 0.05f);
            losing = roundToStep(losing * scale, 0.05f);
        }
        return new StatePercentages(winning, losing);
    }

    public final String getTitle(JalvedorHistoryItem jalvedorHistoryItem) {
        String fixtureName = jalvedorHistoryItem.getFirstLeg().getFixtureName();
        if (fixtureName == null || StringsKt.isBlank(fixtureName)) {
            // Without a fixture name, the title is the ticket number inserted into a localised
            // template.
            return this.stringProvider.formatWithValue(StringKey.JALVEDOR_HISTORY_TICKET_NUMBER, jalvedorHistoryItem.getNumber());
        }
        return String.valueOf(jalvedorHistoryItem.getFirstLeg().getFixtureName());
    }

    /**
     * Shows the enum constant name as is, so renaming a JalvedorType constant changes the visible
     * text.
     */
    public final String getModeLabel(JalvedorType jalvedorType) {
        return this.stringProvider.formatWithValue(StringKey.JALVEDOR_HISTORY_MODE, jalvedorType.name());
    }

    public final String getCashOutText(JalvedorHistoryItem jalvedorHistoryItem, boolean enabled) {
        Number earlyCashOutSellingPrice;
        // Returns null when the flag is off, the price is missing, or the price is zero or
        // negative. Only a positive price combined with a selling status of exactly 0 produces
        // text.
        if (!enabled || (earlyCashOutSellingPrice = jalvedorHistoryItem.getEarlyCashOutSellingPrice()) == null) {
            return null;
        }
        Number positivePrice = earlyCashOutSellingPrice.doubleValue() > 0.0 ? earlyCashOutSellingPrice : null;
        if (positivePrice == null) {
            return null;
        }
        double price = positivePrice.doubleValue();
        Integer earlyCashOutSellingStatus = jalvedorHistoryItem.getEarlyCashOutSellingStatus();
        // A missing status is treated the same as any non-zero status.
        if (earlyCashOutSellingStatus == null || earlyCashOutSellingStatus.intValue() != 0) {
            return null;
        }
        // The text is the localised label, a space, then the price formatted in the item's
        // currency.
        return this.stringProvider.get(StringKey.JALVEDOR_HISTORY_CASH_OUT) + " " + formatCurrency(price, jalvedorHistoryItem.getCurrency());
    }

    public final float roundToStep(float value, float step) {
        // Divides by the step, rounds to the nearest whole number with ties going to the even one,
        // then multiplies back. For example, 0.33 with step 0.05 gives 6.6, rounds to 7 and
        // returns about 0.35. Float arithmetic can leave small errors in the product.
        return ((float) Math.rint(value / step)) * step;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
