/*
 * Pairs each currency code with the StringKey for its display name and converts it to the
 * same-named Currency constant. getName resolves the display name through a StringRepository, and
 * CurrencyCodeKt maps Currency back, so the two switches form a round trip.
 */
package fortuna.core.ticket.data;

import fortuna.core.currency.domain.Currency;
import fortuna.core.localisation.domain.StringKey;

import melnotro.localisation.StringRepository;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntriesKt;

public enum CurrencyCode {
    CZK(StringKey.CURRENCY_CZK),
    USD(StringKey.CURRENCY_USD),
    PLN(StringKey.CURRENCY_PLN),
    EUR(StringKey.CURRENCY_EUR),
    HRK(StringKey.CURRENCY_HRK),
    HUF(StringKey.CURRENCY_HUF),
    GBP(StringKey.CURRENCY_GBP),
    CHF(StringKey.CURRENCY_CHF),
    VND(StringKey.CURRENCY_VND),
    RON(StringKey.CURRENCY_RON),
    LOYALTY_POINT(StringKey.CURRENCY_LOYALTY_POINT),
    DEFAULT(StringKey.CURRENCY);

    private static final EnumEntries<CurrencyCode> ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Fixed per constant; DEFAULT uses the general CURRENCY key rather than a code-specific one.
     */
    private final StringKey stringKey;

    CurrencyCode(StringKey stringKey) {
        this.stringKey = stringKey;
    }

    public static EnumEntries<CurrencyCode> getEntries() {
        return ENTRIES;
    }

    /**
     * Maps by matching name with one case per constant, so a constant added without a case here
     * falls to the default branch and throws NoWhenBranchMatchedException.
     */
    public final Currency convertToCurrency() {
        switch (this) {
            case CZK:
                return Currency.CZK;
            case USD:
                return Currency.USD;
            case PLN:
                return Currency.PLN;
            case EUR:
                return Currency.EUR;
            case HRK:
                return Currency.HRK;
            case HUF:
                return Currency.HUF;
            case GBP:
                return Currency.GBP;
            case CHF:
                return Currency.CHF;
            case VND:
                return Currency.VND;
            case RON:
                return Currency.RON;
            case LOYALTY_POINT:
                return Currency.LOYALTY_POINT;
            case DEFAULT:
                return Currency.DEFAULT;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final String getName(StringRepository translations) {
        // A null repository throws here before any lookup; otherwise, for PLN for example, the
        // result is translations.get(StringKey.CURRENCY_PLN.getIdentifier()).
        Intrinsics.checkNotNullParameter(translations, "translations");
        return translations.get(this.stringKey.getIdentifier());
    }
}
