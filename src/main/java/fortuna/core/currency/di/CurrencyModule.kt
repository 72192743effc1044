/*
 * Binds the currency parser and formatter interfaces to implementations in a Koin module, building
 * a new instance on each lookup.
 */
package fortuna.core.currency.di

import app.currency.CurrencyFormatter
import app.currency.CurrencyFormatterImpl
import fortuna.core.currency.data.CurrencyParser
import fortuna.core.currency.data.CurrencyParserImpl
import org.koin.dsl.module

val currencyModule = module {
    factory<CurrencyParser> { CurrencyParserImpl() }
    factory<CurrencyFormatter> {
        // Both arguments are resolved by type from the loaded modules.
        CurrencyFormatterImpl(
            get(),
            get()
        )
    }
}
