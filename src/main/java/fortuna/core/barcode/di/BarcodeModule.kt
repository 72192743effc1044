/*
 * Declares Koin factory bindings, so each injection builds a new BarcodeGenerator or
 * BarcodeProvider.
 */
package fortuna.core.barcode.di

import fortuna.core.barcode.data.BarcodeGenerator
import melnotro.barcode.BarcodeProvider
import org.koin.dsl.module

val barcodeModule = module {
    factory { BarcodeGenerator() }
    factory { BarcodeProvider(get()) }
}
