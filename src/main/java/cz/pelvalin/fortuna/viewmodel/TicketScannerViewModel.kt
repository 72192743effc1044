/*
 * Parses scanned barcode text with a BarcodeParser obtained from Koin and exposes each parse
 * result through LiveData.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.BarcodeParser
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TicketScannerViewModel : ViewModel(), KoinComponent {
    private val ticketScanner: BarcodeParser by inject()
    private val scanResult = MutableLiveData<Any?>()
    val scanResults: LiveData<Any?> = scanResult

    fun scanBarcode(barcode: String) {
        // postValue allows calls off the main thread; if several results are posted before
        // delivery, observers see only the last.
        scanResult.postValue(ticketScanner.parseBarcode(barcode, null, false))
    }
}
