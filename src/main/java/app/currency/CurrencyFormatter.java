/*
 * Declares two operations: formatting an amount together with its currency, and looking up a
 * currency's display label.
 */
package app.currency;

import fortuna.core.currency.domain.Currency;
import fortuna.core.numberFormat.presentation.FractionDigits;

public interface CurrencyFormatter {
    String formatWithCurrency(double d, Currency currency, FractionDigits fractionDigits, boolean z);

    String getCurrencyLabel(Currency currency);
}
