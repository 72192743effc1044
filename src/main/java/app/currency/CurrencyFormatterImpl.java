/*
 * Builds display text for money. formatWithCurrency formats the number with the injected
 * NumberFormatter and then appends the label from getCurrencyLabel. getCurrencyLabel turns the
 * Currency into a StringKey through getCurrencyKey and looks that key up in the
 * LocalisationManager. Both collaborators are set once at construction and every call shares them,
 * so the number format and the label text depend entirely on how those two objects behave.
 */
package app.currency;

import fortuna.core.currency.domain.Currency;
import fortuna.core.localisation.domain.StringKey;
import fortuna.core.numberFormat.presentation.FractionDigits;

import kotlin.jvm.internal.Intrinsics;
import melnotro.localisation.LocalisationManager;
import melnotro.numbers.NumberFormatter;

import kotlin.NoWhenBranchMatchedException;

/**
 * Holds no state besides the two collaborators, so one instance can serve any number of formatting
 * calls.
 */
public final class CurrencyFormatterImpl implements CurrencyFormatter {
    public final NumberFormatter numberFormat;
    public final LocalisationManager strings;

    public CurrencyFormatterImpl(NumberFormatter numberFormatter, LocalisationManager localisationManager) {
        Intrinsics.checkNotNullParameter(numberFormatter, "numberFormat");
        Intrinsics.checkNotNullParameter(localisationManager, "string");
        this.numberFormat = numberFormatter;
        this.strings = localisationManager;
    }

    @Override
    public String formatWithCurrency(double amount, Currency currency, FractionDigits fractionDigits, boolean trailingZeros) {
        // A null currency or null fractionDigits fails here, before any formatting starts. The
        // amount is a primitive double and needs no check.
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(fractionDigits, "fractionDigits");
        // A single space always separates the formatted number from the label. The flag trailingZeros is
        // passed unchanged to formatDecimal.
        return this.numberFormat.formatDecimal(amount, fractionDigits, trailingZeros) + ' ' + getCurrencyLabel(currency);
    }

    @Override
    public String getCurrencyLabel(Currency currency) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        // The label is whatever the localisation manager returns for the key. This class stores no
        // label text of its own.
        return this.strings.get(getCurrencyKey(currency));
    }

    /**
     * Each listed Currency constant maps to exactly one StringKey. A Currency constant without a
     * case here reaches the default branch and throws, which also makes getCurrencyLabel and
     * formatWithCurrency fail for that currency. A null argument passed straight to this method
     * fails in the switch itself.
     */
    public final StringKey getCurrencyKey(Currency currency) {
        switch (currency) {
            case CZK:
                return StringKey.CURRENCY_CZK;
            case USD:
                return StringKey.CURRENCY_USD;
            case PLN:
                return StringKey.CURRENCY_PLN;
            case EUR:
                return StringKey.CURRENCY_EUR;
            case HRK:
                return StringKey.CURRENCY_HRK;
            case HUF:
                return StringKey.CURRENCY_HUF;
            case GBP:
                return StringKey.CURRENCY_GBP;
            case CHF:
                return StringKey.CURRENCY_CHF;
            case VND:
                return StringKey.CURRENCY_VND;
            case RON:
                return StringKey.CURRENCY_RON;
            case LOYALTY_POINT:
                return StringKey.CURRENCY_LOYALTY_POINT;
            // DEFAULT uses the general CURRENCY key instead of a code-specific key such as
            // CURRENCY_EUR.
            case DEFAULT:
                return StringKey.CURRENCY;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
