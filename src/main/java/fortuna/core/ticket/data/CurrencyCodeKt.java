/*
 * Converts a Currency to the CurrencyCode of the same name, the inverse of
 * CurrencyCode.convertToCurrency, so convertToCurrencyCode(c).convertToCurrency() returns c for
 * each of the twelve listed constants.
 */
package fortuna.core.ticket.data;

import fortuna.core.currency.domain.Currency;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class CurrencyCodeKt {

    public static final CurrencyCode convertToCurrencyCode(Currency currency) {
        // Rejects null with an exception naming the parameter "<this>" before the switch runs.
        Intrinsics.checkNotNullParameter(currency, "<this>");
        switch (currency) {
            case CZK:
                return CurrencyCode.CZK;
            case USD:
                return CurrencyCode.USD;
            case PLN:
                return CurrencyCode.PLN;
            case EUR:
                return CurrencyCode.EUR;
            case HRK:
                return CurrencyCode.HRK;
            case HUF:
                return CurrencyCode.HUF;
            case GBP:
                return CurrencyCode.GBP;
            case CHF:
                return CurrencyCode.CHF;
            case VND:
                return CurrencyCode.VND;
            case RON:
                return CurrencyCode.RON;
            case LOYALTY_POINT:
                return CurrencyCode.LOYALTY_POINT;
            case DEFAULT:
                return CurrencyCode.DEFAULT;
            // Any Currency constant without a case above lands here and throws, so both enums must
            // gain new currencies together.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
