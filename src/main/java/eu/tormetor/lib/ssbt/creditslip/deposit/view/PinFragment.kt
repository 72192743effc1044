/*
 * Shows a form where the user types a pin and a code, with the title, info text, hints and button
 * labels taken from injected localized texts. Once the view exists, it logs the screen and wires
 * the buttons. One shared watcher re-evaluates both fields after every edit, so the deposit button
 * stays enabled only while both hold non-blank text. Deposit and scan actions go to the
 * activity-scoped view model, so the state is shared with the host activity.
 */
package eu.tormetor.lib.ssbt.creditslip.deposit.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import eu.tormetor.lib.ssbt.creditslip.deposit.viewmodel.DepositViewModel
import melnotro.deposit.TicketTexts
import melnotro.logging2.ScreenLogger
import app.deposit.ui.PinEntryBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * UI to support input of PIN code provided by the deposit
 */
internal class PinFragment : Fragment() {

    // view binding
    private lateinit var binding: PinEntryBinding

    // di
    private val viewModel: DepositViewModel by activityViewModel()
    private val localization: TicketTexts by inject()
    private val analytics: ScreenLogger by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is lateinit, so onViewCreated, the watcher and deposit all depend on this
        // assignment happening first.
        binding = PinEntryBinding.inflate(inflater, container, false)

        // update title
        binding.title.setText(localization.pinTitle)

        // update info text
        binding.description.setText(localization.pinInfo)

        // update pin hint
        binding.pinLayout.hint = localization.ticketIdHint

        // update code hint
        binding.codeLayout.hint = localization.codeHint

        // update deposit button text
        binding.deposit.text = localization.depositButton

        // update scan button text
        binding.goBarcode.text = localization.scanButton

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logging is skipped when the fragment is not attached to an activity.
        activity?.let { analytics.logPinScreen(it) }

        // deposit
        binding.deposit.setOnClickListener { deposit() }

        // switch to barcode screen
        binding.goBarcode.setOnClickListener {
            viewModel.switchToBarcodeScreen()
        }

        // enable button only if there is some text inserted to all inputs
        binding.deposit.isEnabled = checkFormFilledUp()
        // The same watcher serves both fields, because any change must recheck both inputs
        // together.
        binding.code.addTextChangedListener(emptyTextWatcher)
        binding.pin.addTextChangedListener(emptyTextWatcher)
    }

    private val emptyTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding.deposit.isEnabled = checkFormFilledUp()
        }
    }

    /**
     * Blank covers empty or whitespace-only text, so "  " keeps the button disabled.
     */
    private fun checkFormFilledUp() = !binding.pin.text.isNullOrBlank() && !binding.code.text.isNullOrBlank()

    private fun deposit() {
        // Rechecks the form even though the button should already be disabled; if the form is
        // incomplete, a long toast is shown instead, and only when a context exists.
        if (checkFormFilledUp()) {
            // Only the pin is lowercased, so "AB12" is sent as "ab12" while the code is sent as
            // typed.
            val pin = binding.pin.text.toString().lowercase()
            viewModel.depositWithPin(pin, binding.code.text.toString())
        } else {
            context?.let { ctx ->
                Toast.makeText(ctx, localization.formInvalidInput, Toast.LENGTH_LONG).show()
            }
        }
    }
}
