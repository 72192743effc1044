/*
 * Builds bottom sheet data for early cash-out from a JalvedorDetail. It starts from defaults built
 * from the localised strings. It then fills in the detail's number, currency, selling price and
 * selling status, and formats the price with its currency for display. formatAmount is the place
 * where amounts get their currency and two fraction digits.
 */
package melnotro.cashout;

import fortuna.core.currency.domain.Currency;
import fortuna.core.numberFormat.presentation.FractionDigits;

import melnotro.betslipdetail.JalvedorDetail;
import app.currency.CurrencyFormatter;
import melnotro.localisation.LocalisationManager;
import kotlin.jvm.internal.Intrinsics;

public final class JalvedorDetailStateMapper {
    public final LocalisationManager strings;
    public final CurrencyFormatter currencyFormatter;

    public JalvedorDetailStateMapper(LocalisationManager string, CurrencyFormatter currencyFormat) {
        Intrinsics.checkNotNullParameter(string, "string");
        Intrinsics.checkNotNullParameter(currencyFormat, "currencyFormat");
        this.strings = string;
        this.currencyFormatter = currencyFormat;
    }

    /**
     * Always formats with two fraction digits. The final true flag is passed through to
     * CurrencyFormatter unchanged.
     */
    public final String formatAmount(double amount, Currency currency) {
        return this.currencyFormatter.formatWithCurrency(amount, currency, FractionDigits.TWO, true);
    }

    public final EarlyCashOutBottomSheetData mapDetail(JalvedorDetail jalvedorDetail) {
        Intrinsics.checkNotNullParameter(jalvedorDetail, "jalvedorDetail");
        EarlyCashOutBottomSheetData defaults = EarlyCashOutBottomSheetData.Companion.fromStringProvider(this.strings);
        Currency currency = jalvedorDetail.getCurrency();
        // A missing currency or number falls back to the default sheet's value. As a result, the
        // price below is formatted in the fallback currency when the detail has no currency.
        if (currency == null) {
            currency = defaults.getCurrency();
        }
        String number = jalvedorDetail.getNumber();
        if (number == null) {
            number = defaults.getJalvedorNumber();
        }
        // The raw price is kept as given, including null, and the selling status is passed on as
        // is. The price text is null exactly when the price is null.
        Double earlyCashOutSellingPrice = jalvedorDetail.getEarlyCashOutSellingPrice();
        Double sellingPriceToFormat = jalvedorDetail.getEarlyCashOutSellingPrice();
        String priceWithCurrencyText = sellingPriceToFormat != null ? formatAmount(sellingPriceToFormat.doubleValue(), currency) : null;
        // Only the number, price, currency, status and price text replace fields. Every other
        // field keeps its value from defaults.
        return defaults.copy(number, earlyCashOutSellingPrice, currency, defaults.getStrategy(), jalvedorDetail.getEarlyCashOutSellingStatus(), defaults.getTitle(), defaults.getAcceptChangesTitle(), defaults.getAcceptChangesMessage(), priceWithCurrencyText, defaults.getStrategyNoneText(), defaults.getStrategyIgnoreText(), defaults.getStrategyUpwardText(), defaults.getRefreshButtonText(), defaults.getCashOutButtonText(), defaults.getCloseIconLabelText(), defaults.isCashingOut());
    }
}
