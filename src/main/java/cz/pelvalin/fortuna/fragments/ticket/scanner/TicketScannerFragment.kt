package cz.pelvalin.fortuna.fragments.ticket.scanner

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.core.TicketType
import com.journeyapps.barcodescanner.BarcodeCallback
import cz.pelvalin.fortuna.fragments.TicketCheckFragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.viewmodel.TicketScannerViewModel
import melnotro.viewbinding.ScannerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The camera part of the ticket check: a read barcode goes through [TicketScannerViewModel]; a
 * regular ticket is checked at once, a shop ticket asks for its protection code on the typed check.
 */
class TicketScannerFragment : Fragment(R.layout.fragment_ticket_scanner) {

    private val viewModel: TicketScannerViewModel by viewModel()
    private var binding: ScannerBinding? = null

    private val callback = BarcodeCallback { result ->
        result.text?.let {
            // one code at a time: scanning resumes when the check's dialog closes
            binding?.barcodeView?.pause()
            viewModel.scanBarcode(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ScannerBinding.bind(view).also { it.barcodeView.decodeContinuous(callback) }
        viewModel.scanResults.observe(viewLifecycleOwner) { onScanned(it as? TicketType) }
    }

    override fun onResume() {
        super.onResume()
        startScanner()
    }

    override fun onPause() {
        super.onPause()
        binding?.barcodeView?.pause()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun startScanner() {
        binding?.barcodeView?.resume()
    }

    private fun onScanned(type: TicketType?) {
        val ticketCheck = parentFragment as? TicketCheckFragment ?: return
        when (type) {
            is TicketType.RegularTicket -> ticketCheck.verifyBarcode(type.ticketId, null, false)
            is TicketType.SsbtTicket -> ticketCheck.showVerifyScreen(type.ticketId)
            else -> startScanner()
        }
    }

    companion object {
        fun newInstance() = TicketScannerFragment()
    }
}
