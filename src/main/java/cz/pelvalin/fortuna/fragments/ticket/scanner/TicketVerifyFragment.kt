/*
 * Shows a manual ticket entry screen nested inside a TicketCheckFragment, where the user types a
 * ticket number and code or switches to the scanner, and non-empty input is passed to the parent
 * for verification. Arguments from newInstance prefill the number and choose the button label.
 * Remote config decides whether the number field takes free text (short codes) or digits only,
 * with matching instructions. A shared text watcher keeps the verify button enabled only while
 * both fields are non-blank. The parent reference is set in onAttach and cleared in onDetach, so
 * scan and submit do nothing while detached.
 */
package cz.pelvalin.fortuna.fragments.ticket.scanner

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.pelvalin.fortuna.fragments.TicketCheckFragment
import cz.pelvalin.fortuna.fragments.base.ViewBindingFragment
import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import melnotro.util.DebouncedClickListener
import melnotro.viewbinding.TicketVerifyBinding
import app.viewmodel.RemoteConfigState
import fortuna.core.config.data.RemoteConfig
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class TicketVerifyFragment : ViewBindingFragment<TicketVerifyBinding>() {

    private val viewModel: RemoteConfigState by viewModel()
    private val translationsRepository: TranslationsRepository by inject()

    /**
     * Null until the first config arrives, so the first emission always counts as a change and
     * updates the instructions.
     */
    private var shortCodeEnabled: Boolean? = null

    private var ticketCheckFragment: TicketCheckFragment? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> TicketVerifyBinding =
        TicketVerifyBinding::inflate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Missing arguments or a missing key fall back to false.
        val complaint = arguments?.getBoolean("complaint") ?: false
        binding.editTextNumber.hint = translationsRepository.get("ticket.verify.hint.number")
        binding.editTextCode.hint = translationsRepository.get("ticket.verify.hint.code")
        binding.buttonVerify.text = if (complaint) {
            translationsRepository.get("ticket.verify.btn.select")
        } else {
            translationsRepository.get("ticket.verify.btn.send")
        }
        binding.buttonScan.text = translationsRepository.get("ticket.verify.btn.scan")

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logAnalyses(requireActivity(), "ticketscanManual")

        binding.buttonVerify.setOnClickListener(object : DebouncedClickListener() {
            override fun onSingleClick(v: View?) {
                submit()
            }
        })
        binding.buttonScan.setOnClickListener {
            onScanClicked()
        }

        // With a prefilled number only the code is left to type, so focus moves to the code field.
        arguments?.getString("barcode")?.let {
            binding.editTextNumber.text = SpannableStringBuilder(it)
            binding.editTextCode.requestFocus()
        }

        viewModel.configData.observe(viewLifecycleOwner) { onRemoteConfigChanged(it) }
        // Applies numeric mode as a default before any config is seen; if config was delivered at
        // once, this only reapplies the same state.
        updateInstructions()

        // button enabled only when both fields are filled
        if (binding.editTextNumber.text.isNullOrBlank()) {
            binding.buttonVerify.isEnabled = false
        } else if (binding.editTextCode.text.isNullOrBlank()) {
            binding.buttonVerify.isEnabled = false
        }

        // Listeners are attached after the prefill, so setting the barcode text above did not fire
        // them; this is why the button state is set by hand just before.
        binding.editTextCode.addTextChangedListener(textWatcher)
        binding.editTextNumber.addTextChangedListener(textWatcher)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The fragment must be nested in a TicketCheckFragment, and attaching anywhere else fails
        // with an exception.
        if (parentFragment is TicketCheckFragment) {
            ticketCheckFragment = parentFragment as TicketCheckFragment
        } else {
            throw ClassCastException("$activity must extend TicketCheckFragment")
        }
    }

    override fun onDetach() {
        super.onDetach()
        ticketCheckFragment = null
    }

    private fun onScanClicked() {
        ticketCheckFragment?.openScanner()
    }

    private fun onRemoteConfigChanged(it: RemoteConfig) {
        // Only real changes reapply the UI. For example, emissions true, true, false update on the
        // first and third only.
        if (it.isShortCodeEnabled != shortCodeEnabled) {
            shortCodeEnabled = it.isShortCodeEnabled
            updateInstructions()
        }
    }

    private fun updateInstructions() {
        // Null, meaning no config yet, is treated as disabled.
        val shortCodeEnabled = shortCodeEnabled == true

        binding.editTextNumber.inputType = if (shortCodeEnabled)
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS else InputType.TYPE_CLASS_NUMBER

        binding.textViewInstructions.text = translationsRepository.get (
            if (shortCodeEnabled) "ticket.all.verify.instruction.shortcode" else "ticket.all.verify.instruction"
        )
    }

    private fun submit() {
        val number = binding.editTextNumber.text
        val code = binding.editTextCode.text

        // Either empty field shows a dialog instead of verifying. The context check skips the
        // dialog if the fragment is no longer attached.
        if (number.isNullOrEmpty() || code.isNullOrEmpty()) {
            context?.let { AlertDialogFactory.showTicketEmptyInputsDialog(it).show() }
            return
        }

        // The number is lowercased with Locale.ROOT so letters convert the same on every device
        // locale, e.g. "AB12" becomes "ab12". The code is passed as typed.
        ticketCheckFragment?.verifyBarcode(number.toString().lowercase(Locale.ROOT), code.toString(), true)
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Both fields share this watcher, so an edit in either one recomputes the state from
            // both.
            binding.buttonVerify.isEnabled = !binding.editTextNumber.text.isNullOrBlank() && !binding.editTextCode.text.isNullOrBlank()
        }

        override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        }

        override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        }
    }

    companion object {
        /**
         * A null barcode stores no usable string, so onViewCreated leaves the number field empty.
         */
        fun newInstance(barcode: String?, complaint: Boolean): TicketVerifyFragment {
            val fragment = TicketVerifyFragment()
            val args = Bundle()
            args.putString("barcode", barcode)
            args.putBoolean("complaint", complaint)
            fragment.arguments = args
            return fragment
        }
    }
}
