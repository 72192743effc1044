/*
 * Shows a continuous camera scanner and passes the first decoded text to the activity-shared
 * DepositViewModel as a barcode deposit, while a button sends the user to PIN entry instead. Views
 * and localized texts are set up in onCreateView and decoding is attached in onViewCreated. The
 * scanner is resumed in onResume and paused in onPause and after each read. onCreateView must run
 * before the other callbacks touch the lateinit bindings.
 */
package eu.tormetor.lib.ssbt.creditslip.deposit.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.deposit.ui.BarcodeViewBinding
import app.deposit.ui.ScannerBinding
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import eu.tormetor.lib.ssbt.creditslip.deposit.viewmodel.DepositViewModel
import melnotro.deposit.TicketTexts
import melnotro.logging2.ScreenLogger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BarcodeFragment : Fragment() {
    private lateinit var barcodeBinding: ScannerBinding
    private lateinit var binding: BarcodeViewBinding
    /**
     * Activity-scoped, so every fragment of the host activity gets the same instance.
     */
    private val viewModel by activityViewModel<DepositViewModel>()
    private val localization: TicketTexts by inject()
    private val analytics: ScreenLogger by inject()

    private val callback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            // Results with null text are ignored and scanning keeps running.
            result.text?.let {
                // stop scanning once a code has been read
                binding.barcodeScanner.pause()
                viewModel.depositWithBarcode(it)
            }
        }

        // Candidate points reported during decoding are not used.
        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BarcodeViewBinding.inflate(inflater, container, false)
        // Binds to the same root as binding, so both bindings refer to one inflated layout.
        barcodeBinding = ScannerBinding.bind(binding.root)

        barcodeBinding.goPin.text = localization.pinButton
        barcodeBinding.zxingStatusView.text = localization.scanInfo

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        binding.barcodeScanner.pause()
    }

    override fun onResume() {
        super.onResume()
        // Without camera permission the scanner is never resumed, and PIN entry is shown instead.
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.switchToPinScreen()
        } else {
            binding.barcodeScanner.resume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            analytics.logBarodeScreen(it)
        }

        barcodeBinding.goPin.setOnClickListener {
            viewModel.switchToPinScreen()
        }

        binding.barcodeScanner.decodeContinuous(callback)
    }
}
