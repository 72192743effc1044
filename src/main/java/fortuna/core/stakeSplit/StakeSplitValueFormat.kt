/*
 * Formats a stake amount as a number plus a localised currency label, scaling values of a million
 * or more to millions with a mil suffix; format joins the two parts with a space, while
 * separateFormat returns them apart.
 */
package fortuna.core.stakeSplit

import fortuna.core.localisation.domain.StringKey
import fortuna.core.numberFormat.presentation.FractionDigits
import melnotro.localisation.LocalisationManager
import melnotro.numbers.NumberFormatter

class StakeSplitValueFormat(
    private val numberFormat: NumberFormatter,
    private val string: LocalisationManager
) {
    fun format(value: Double): String {
        val (amount, currency) = separateFormat(value)
        return "$amount $currency"
    }

    fun separateFormat(value: Double): SeparateFormat {
        val amount = when {
            // Values below one million, negatives included, show no fraction digits.
            value < ONE_MILLION -> format(numberFormat, value, FractionDigits.ZERO)
            // For example, 2,500,000 becomes 2.5 formatted with three fraction digits plus mil;
            // from 10,000,000 up, only one digit is kept.
            value >= ONE_MILLION && value < TEN_MILLIONS -> format(numberFormat, value.toMillions(), FractionDigits.THREE) + " mil"
            else -> format(numberFormat, value.toMillions(), FractionDigits.ONE) + " mil"
        }
        return SeparateFormat(amount, string.get(StringKey.CURRENCY))
    }

    private fun format(formatter: NumberFormatter, value: Double, digits: FractionDigits): String {
        return formatter.formatDecimal(value, digits, true)
    }

    private fun Double.toMillions(): Double {
        return this / ONE_MILLION
    }

    companion object {
        private const val ONE_MILLION = 1_000_000.0
        private const val TEN_MILLIONS = 10_000_000.0
    }

    data class SeparateFormat(
        val amount: String,
        val currency: String
    )
}
