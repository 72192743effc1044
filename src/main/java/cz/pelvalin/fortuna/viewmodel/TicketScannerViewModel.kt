package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.BarcodeParser
import melnotro.y00.KoinComponent
import melnotro.y00.inject

class TicketScannerViewModel : ViewModel(), KoinComponent {
    private val ticketScanner: BarcodeParser by inject()
    private val scanResult = MutableLiveData<Any?>()
    val scanResults: LiveData<Any?> = scanResult

    fun scanBarcode(barcode: String) {
        // The parser result is posted unchanged. postValue allows a background caller, but rapid
        // scans may deliver only the last result.
        scanResult.postValue(ticketScanner.parseBarcode(barcode, null, false))
    }
}
