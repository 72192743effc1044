/*
 * Hosts the credit-slip deposit flow inside the fragment's root FrameLayout, switching between the
 * barcode and PIN child fragments and an inflated progress layout. While the view is at least
 * STARTED, it collects two flows of the activity-scoped view model. inputType decides which screen
 * is shown. Deposit states are cached in lastState and bound to the progress layout only when it
 * exists. Showing the progress screen binds it to lastState at once, so a state that arrived
 * earlier still shows. Its deposit-again button hands control back to the view model, whose next
 * screen arrives through inputType.
 */
package eu.tormetor.lib.ssbt.creditslip.deposit.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.deposit.ui.ProgressBinding
import app.drawables.LayoutRes
import cz.pelvalin.fortuna.pl.R
import eu.tormetor.lib.ssbt.creditslip.deposit.model.MessageType
import eu.tormetor.lib.ssbt.creditslip.deposit.viewmodel.DepositState
import eu.tormetor.lib.ssbt.creditslip.deposit.viewmodel.DepositViewModel
import eu.tormetor.lib.ssbt.creditslip.deposit.viewmodel.ScreenType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import melnotro.deposit.TicketTexts
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Credit-slip deposit screen: shows the barcode scanner or the PIN form, and while a deposit runs
 * and after it ends, its progress and result. The view model is the activity's, shared with the
 * barcode and PIN screens.
 */
open class DepositFragment : Fragment() {

    private val viewModel: DepositViewModel by activityViewModel()
    private val localization: TicketTexts by inject()

    /**
     * Non-null only while the progress layout is in the container; showScreen clears it before
     * building any screen, and onDestroyView clears it together with the view.
     */
    private var progressBinding: ProgressBinding? = null
    private var lastState: DepositState = DepositState.Idle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(LayoutRes.fragment_deposit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Dispatched rather than immediate: the scanner switches to the PIN screen from its own
                // onResume (no camera permission), while the child fragment manager is still resuming it.
                launch(Dispatchers.Main) { viewModel.inputType.collect { showScreen(it) } }
                launch {
                    // The state is recorded even when no progress layout exists, so that a later
                    // switch to the progress screen can show it.
                    viewModel.deposit.collect { state ->
                        lastState = state
                        progressBinding?.let { bindState(it, state) }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        progressBinding = null
        super.onDestroyView()
    }

    private fun showScreen(type: ScreenType) {
        val container = requireView() as FrameLayout
        // The current child fragment is removed synchronously before the views are cleared, so the
        // container is empty when the next screen is added.
        childFragmentManager.findFragmentById(R.id.deposit_container)?.let {
            childFragmentManager.beginTransaction().remove(it).commitNow()
        }
        container.removeAllViews()
        progressBinding = null
        when (type) {
            ScreenType.BARCODE -> childFragmentManager.beginTransaction()
                .replace(R.id.deposit_container, BarcodeFragment())
                .commitNow()

            ScreenType.PIN -> childFragmentManager.beginTransaction()
                .replace(R.id.deposit_container, PinFragment())
                .commitNow()

            // Inflated straight into the container with no child fragment involved, so
            // progressBinding is the only handle to it.
            ScreenType.PROGRESS -> ProgressBinding.inflate(layoutInflater, container, true).also {
                progressBinding = it
                it.depositAgain.text = localization.depositAgainButton
                it.depositAgain.setOnClickListener { viewModel.switchToLastInputScreen() }
                bindState(it, lastState)
            }
        }
    }

    /**
     * The failure text follows the reason the server gives; an unknown or missing reason gets the
     * general one.
     */
    private fun bindState(binding: ProgressBinding, state: DepositState) {
        // Progress shows only the spinner; Success and Error show the icon and the deposit-again
        // button; any other state, Idle included, hides all three and blanks both texts.
        val finished = state is DepositState.Success || state is DepositState.Error
        binding.progress.visibility = if (state is DepositState.Progress) View.VISIBLE else View.GONE
        binding.icon.visibility = if (finished) View.VISIBLE else View.GONE
        binding.depositAgain.visibility = if (finished) View.VISIBLE else View.GONE
        when (state) {
            is DepositState.Success -> {
                binding.icon.setImageResource(R.drawable.ic_success)
                binding.title.text = localization.successTitle
                binding.description.text = localization.successInfo
            }

            is DepositState.Error -> {
                binding.icon.setImageResource(R.drawable.ic_error)
                binding.title.text = localization.errorTitle
                binding.description.text = when (state.messageType) {
                    MessageType.INVALID_TICKET -> localization.errorInfoInvalidTicket
                    MessageType.DAILY_LIMITS -> localization.errorInfoDailyLimit
                    else -> localization.errorInfo
                }
            }

            else -> {
                binding.title.text = ""
                binding.description.text = ""
            }
        }
    }
}
