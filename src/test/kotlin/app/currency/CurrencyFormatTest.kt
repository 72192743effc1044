/*
 * Checks CurrencyFormatter output for two brands. Each test starts Koin with the real currency,
 * number format and localisation modules, plus a fixed brand and a fake string repository. It
 * takes the formatter from Koin and compares the formatted strings. Koin is stopped after each
 * test so the next test can start it again.
 */
package app.currency

import app.brand.BrandProvider
import app.brand.BrandRepository
import fortuna.core.brand.model.Brand
import fortuna.core.currency.di.currencyModule
import fortuna.core.currency.domain.Currency
import fortuna.core.localisation.di.localisationModule
import fortuna.core.numberFormat.di.numberFormatModule
import fortuna.core.numberFormat.presentation.FractionDigits
import melnotro.localisation.StringRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** Amounts as the slip and the account show them: the brand's decimal rules and the currency's label. */
class CurrencyFormatTest {

    /**
     * Only the two currency keys have labels; any other key comes back as the key itself, and the
     * quantity and format calls return the bare key.
     */
    private val translations = object : StringRepository {
        override fun get(key: String) = mapOf("currencyPLN" to "zł", "currencyRON" to "lei")[key] ?: key
        override fun getQuantity(key: String, quantity: Int) = key
        override fun format(key: String, vararg arguments: Any?) = key
        override fun formatQuantity(key: String, quantity: Int, vararg arguments: Any?) = key
    }

    private fun formatter(brand: Brand): CurrencyFormatter {
        startKoin {
            modules(
                currencyModule, numberFormatModule, localisationModule,
                module {
                    single { BrandProvider(BrandRepository { brand }) }
                    single<StringRepository> { translations }
                },
            )
        }
        // The type to fetch, CurrencyFormatter, is inferred from the return type.
        return GlobalContext.get().get()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun amountsHaveADecimalDotRoundedHalfUp() {
        val currency = formatter(Brand.PL)
        // With the last argument true, 12.5 keeps two digits; with false, as the next lines
        // expect, trailing zeros are dropped, leaving 12.5 and 2.
        assertEquals("12.50 zł", currency.formatWithCurrency(12.5, Currency.PLN, FractionDigits.TWO, true))
        assertEquals("12.5 zł", currency.formatWithCurrency(12.5, Currency.PLN, FractionDigits.TWO, false))
        // Formatting 0.125 to two digits gives 0.13, so a half is rounded up.
        assertEquals("0.13 zł", currency.formatWithCurrency(0.125, Currency.PLN, FractionDigits.TWO, true))
        assertEquals("2 zł", currency.formatWithCurrency(2.0, Currency.PLN, FractionDigits.TWO, false))
    }

    @Test
    fun aLanguageWritingThousandsWithDotsKeepsOnlyTheDecimalDot() {
        // Romanian writes 1.234,50: the thousands dot goes, the decimal comma becomes the dot.
        val currency = formatter(Brand.RO)
        assertEquals("1234.50 lei", currency.formatWithCurrency(1234.5, Currency.RON, FractionDigits.TWO, true))
    }

    @Test
    fun aWholeAmountInALanguageWritingThousandsWithDotsKeepsItsThousands() {
        val currency = formatter(Brand.RO)
        // With false, a whole amount shows no decimals and keeps all four digits with no
        // separator: 1234, not 1.234.
        assertEquals("1234 lei", currency.formatWithCurrency(1234.0, Currency.RON, FractionDigits.TWO, false))
    }
}
