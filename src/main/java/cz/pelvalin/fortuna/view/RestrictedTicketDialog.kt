/*
 * Shows a dialog that can't be cancelled and hands its value, countdown and currency to a
 * RestrictedSendingPresenter, which drives the inflated binding. newInstance packs the three
 * values into the fragment arguments, and onViewCreated reads them back to build and bind the
 * presenter. A listener passed to setState is kept in state, so it reaches the presenter whether
 * it arrives before or after the presenter exists. The presenter is started in onStart and
 * cancelled in onStop, which ties its work to the fragment being visible.
 */
package cz.pelvalin.fortuna.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.viewbinding.TicketDialogRestrictedBinding
import org.koin.android.ext.android.inject

class RestrictedTicketDialog : DialogFragment() {

    companion object {
        /**
         * The bundle keys here must match the ones read in onViewCreated, or the values there fall
         * back to 0 and an empty currency.
         */
        fun newInstance(value: Double, countdown: Int, currency: String) =
            RestrictedTicketDialog()
                .apply {
                    arguments = bundleOf(
                        "restricted-value" to value,
                        "restricted-countdownSeconds" to countdown,
                        "restricted-currency" to currency
                    )
                }
    }

    private val translations: TranslationsRepository by inject()

    private var binding: TicketDialogRestrictedBinding? = null
    /**
     * Throws NullPointerException outside the span from onCreateView to onDestroyView, because
     * binding is null there.
     */
    val requireBinding: TicketDialogRestrictedBinding
        get() = binding!!

    private var presenter: RestrictedSendingPresenter? = null
    private var state: RestrictedSendingPresenter.RestrictedSendingListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With isCancelable false, a back press or a touch outside won't dismiss the dialog, so it
        // has to be closed in code.
        isCancelable = false
        setStyle(STYLE_NORMAL, R.style.AppOverlayDialog_AppBackground)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TicketDialogRestrictedBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        binding = null
    }

    /**
     * The listener is stored first, so a presenter created later in onViewCreated still gets it
     * through setListener(state).
     */
    fun setState(sendingListener: RestrictedSendingPresenter.RestrictedSendingListener?) {
        state = sendingListener
        presenter?.setListener(state)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onViewCreated, so on first start the presenter already exists and
        // start() is not skipped.
        presenter?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = requireArguments()
        val value = args.getDouble("restricted-value")
        val countdown = args.getInt("restricted-countdownSeconds")
        // A missing currency becomes an empty string, while Bundle's getDouble and getInt return 0
        // for missing keys.
        val currency = args.getString("restricted-currency") ?: ""

        presenter = RestrictedSendingPresenter(requireBinding, null, translations).apply {
            // bind runs before setListener, so the values are in place before any listener is
            // attached.
            bind(value, countdown, currency)
            setListener(state)
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here mirrors start() in onStart, so the presenter doesn't keep running while
        // the dialog is stopped.
        presenter?.cancel()
    }

}
