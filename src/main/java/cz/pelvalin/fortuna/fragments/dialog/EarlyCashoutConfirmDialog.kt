/*
 * Asks the user to confirm an early cashout at a given price, lets them choose how changes are
 * handled, and reports the outcome to a target fragment. The companion factory stores the price,
 * an optional title and the ticket info as arguments and links the target fragment with a request
 * code. onCreateView wires the spinner, which keeps changesHandling current, and the two buttons;
 * onResume then fills in the translated texts. Confirm, the cancel button and a system cancel all
 * go through notifyTarget, which calls the target's onActivityResult with the current
 * changesHandling attached.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.jalvedor.model.ChangesHandlingType
import melnotro.jalvedor.spinner.ChangesHandlingAdapter
import melnotro.etnlog.Logger2
import app.ticket2.TicketInfo
import melnotro.util.DebouncedClickListener
import org.koin.android.ext.android.inject

class EarlyCashoutConfirmDialog : DialogFragment() {

    private val translations: TranslationsRepository by inject()

    private lateinit var earlyCashoutSpinner: Spinner
    private var adapter: ChangesHandlingAdapter? = null
    /**
     * Starts as NONE, which also sets the spinner's first selection, so the target receives NONE
     * unless the user picks another item.
     */
    private var changesHandling: ChangesHandlingType = ChangesHandlingType.NONE
    private lateinit var titleText: TextView
    private lateinit var info: TextView
    private lateinit var positiveButton: Button
    private lateinit var negativeButton: Button

    /**
     * Does nothing when no target fragment is set. The request code is the one given to
     * setTargetFragment in newInstanceWithTitle, so the target can tell this result apart from
     * others.
     */
    private fun notifyTarget(resultCode: Int) {
        val target = targetFragment
        target?.run {
            onActivityResult(
                this@EarlyCashoutConfirmDialog.targetRequestCode, resultCode, Intent().apply {
                    putExtra(EXTRA_AUTO_ACCEPT, changesHandling)
                }
            )
        }
    }

    /**
     * Runs when the dialog is cancelled by back press or a touch outside. The buttons call
     * dismiss(), which does not come through here, so each way out sends a single result.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Logger2.logInfo("EARLY CASHOUT", "EC DIALOG CANCELED - ${(arguments?.getParcelable("ticketInfo") as TicketInfo?)}")
        notifyTarget(Activity.RESULT_CANCELED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setStyle(
            STYLE_NORMAL,
            R.style.BaseDialog
        )
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_earlycashout_confirm, container, false)

        titleText = dialogView.findViewById(R.id.dialog_title)
        info = dialogView.findViewById(R.id.dialog_prize)

        earlyCashoutSpinner = dialogView.findViewById(R.id.earlyCashoutSpinner)
        adapter =
            ChangesHandlingAdapter(
                requireContext(),
                translations,
                true
            )
        earlyCashoutSpinner.adapter = adapter
        // Moves the spinner to the item matching the current changesHandling, so the view and the
        // field agree from the start.
        earlyCashoutSpinner.setSelection(adapter!!.getPosition(changesHandling))

        earlyCashoutSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Falls back to NONE when the adapter is gone or returns no item for the position.
                changesHandling = adapter?.getItem(position) ?: ChangesHandlingType.NONE
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        val onClickListener = object : DebouncedClickListener() {
            override fun onSingleClick(view: View?) {
                when (view?.id) {
                    com.exponea.sdk.R.id.cancel_button -> {
                        notifyTarget(Activity.RESULT_CANCELED)
                        Logger2.logInfo(
                            "EARLY CASHOUT",
                            "EC CANCEL CLICK - ${(arguments?.getParcelable("ticketInfo") as TicketInfo?)}"
                        )
                        dismiss()
                    }
                    R.id.earlycashout_button -> {
                        // The result is sent before dismiss, while this fragment still holds the
                        // chosen changesHandling.
                        notifyTarget(Activity.RESULT_OK)
                        Logger2.logInfo(
                            "EARLY CASHOUT",
                            "EC CONFIRM CLICK - ${(arguments?.getParcelable("ticketInfo") as TicketInfo?)}"
                        )
                        dismiss()
                    }
                }
            }
        }
        negativeButton = dialogView.findViewById<Button>(com.exponea.sdk.R.id.cancel_button)!!.also {
            it.setOnClickListener(onClickListener)
        }
        positiveButton = dialogView.findViewById<Button>(R.id.earlycashout_button)!!.also {
            it.setOnClickListener(onClickListener)
        }
        return dialogView
    }

    override fun onResume() {
        super.onResume()
        // The texts are set only when ConfigurationManager reports a configuration; otherwise the
        // layout's own texts remain.
        if (ConfigurationManager.isConfiguration()) {
            with(requireArguments()) {
                // A null title, which newInstance always passes, falls back to the translated
                // options title.
                titleText.text = getString("title") ?: translations.get("sellticket.options.title")
                // For example, with priceValue "150,00" and a subtitle translation "Payout", the
                // label reads "Payout: 150,00".
                info.text = translations.get("ticket.detail.earlycashout.paying.subtitle") + ": " + getString("priceValue")
            }
            negativeButton.text = translations.get("ticket.detail.earlycashout.paying.cancel")
            positiveButton.text = translations.get("ticket.detail.earlycashout.paying.ok")
        }
    }

    companion object {

        fun newInstance(
            target: Fragment,
            requestCode: Int,
            priceValueAndCurrency: String,
            ticketInfo: TicketInfo?
        ): EarlyCashoutConfirmDialog {
            // Delegates with a null title, so onResume shows the translated default title.
            return newInstanceWithTitle(
                target,
                requestCode,
                null,
                priceValueAndCurrency,
                ticketInfo
            )
        }

        fun newInstanceWithTitle(
            target: Fragment,
            requestCode: Int,
            title: String?,
            priceValueAndCurrency: String,
            ticketInfo: TicketInfo?
        ): EarlyCashoutConfirmDialog {
            return EarlyCashoutConfirmDialog().apply {
                arguments = bundleOf(
                    "priceValue" to priceValueAndCurrency,
                    "title" to title,
                    "ticketInfo" to ticketInfo
                )
                // Records the target and request code that notifyTarget later uses to deliver the
                // result.
                setTargetFragment(target, requestCode)
            }
        }

        /**
         * Changes handling, accepted by the user.
         */
        const val EXTRA_AUTO_ACCEPT = "auto_accept"
    }
}
