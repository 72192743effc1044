/*
 * Turns a currency code string into a Currency, or null when the code is not recognised.
 */
package fortuna.core.currency.data;

import fortuna.core.currency.domain.Currency;

public interface CurrencyParser {
    Currency parse(String value);
}
