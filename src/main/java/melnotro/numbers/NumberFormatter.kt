/*
 * Formats numbers as display text: whole numbers, and decimals with chosen fraction digits and
 * optional trailing zeros.
 */
package melnotro.numbers

import fortuna.core.numberFormat.presentation.FractionDigits

interface NumberFormatter {
    fun formatInt(value: Int): String

    fun formatDecimal(value: Double, fractionDigits: FractionDigits, trailingZeros: Boolean): String

    fun normalizeDecimal(value: String): String
}
