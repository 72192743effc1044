/*
 * Contract for formatting integers and decimals and for normalizing decimal text to a dot
 * separator.
 */
package melnotro.numbers;

import fortuna.core.numberFormat.presentation.FractionDigits;

public interface NumberFormatter {
    String formatInt(int value);

    String formatDecimal(double value, FractionDigits fractionDigits, boolean trailingZeros);

    String normalizeDecimal(String value);
}
