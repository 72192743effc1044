/*
 * Maps exact, case-sensitive currency code strings to Currency constants and returns null for
 * anything else.
 */
package fortuna.core.currency.data;

import fortuna.core.currency.domain.Currency;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyParserImpl implements CurrencyParser {
    @Override // fortuna.core.currency.data.CurrencyParser
    public Currency parse(String value) {
        // A null value is rejected here with an exception, so only non-null strings reach the
        // switch.
        Intrinsics.checkNotNullParameter(value, "value");
        switch (value) {
            case "CHF":
                return Currency.CHF;
            case "CZK":
                return Currency.CZK;
            case "EUR":
                return Currency.EUR;
            case "GBP":
                return Currency.GBP;
            case "HRK":
                return Currency.HRK;
            case "HUF":
                return Currency.HUF;
            case "LOYALTY_POINT":
                return Currency.LOYALTY_POINT;
            case "PLN":
                return Currency.PLN;
            case "RON":
                return Currency.RON;
            case "USD":
                return Currency.USD;
            case "VND":
                return Currency.VND;
            // Any other string gives null, for example "eur" or "EUR " with a trailing space;
            // Currency.DEFAULT has no code here, so parse never returns it.
            default:
                return null;
        }
    }
}
