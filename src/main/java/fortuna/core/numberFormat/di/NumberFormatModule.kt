/*
 * Registers a Koin factory that builds a new LocaleNumberFormatter for each NumberFormatter
 * request.
 */
package fortuna.core.numberFormat.di

import melnotro.numbers.LocaleNumberFormatter
import melnotro.numbers.NumberFormatter
import org.koin.dsl.bind
import org.koin.dsl.module

internal val numberFormatModule = module {
    factory { LocaleNumberFormatter(get()) } bind NumberFormatter::class
}
