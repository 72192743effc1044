/*
 * Shows a success dialog after an early cashout, with the prize string it was given, and reports
 * back to the fragment that opened it. newInstance puts the prize in the arguments and records the
 * target fragment and request code. onResume fills in the texts. Both the button and a cancel call
 * the target's onActivityResult with result code 0 and no data.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import org.koin.android.ext.android.inject

internal class EarlyCashoutSuccessDialog : DialogFragment() {

    private val translations by inject<TranslationsRepository>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_earlycashout_success, container, false)
        // The button reports to the target before it dismisses the dialog. dismiss() does not go
        // through onCancel, so this call is the only report on this path.
        contentView.findViewById<View>(com.exponea.sdk.R.id.cancel_button).setOnClickListener {
            sendResultToTarget()
            dismiss()
        }
        return contentView
    }

    override fun onResume() {
        super.onResume()
        view?.let { rootView ->
            if (ConfigurationManager.isConfiguration()) {
                // The !! depends on newInstance having set the arguments, so a dialog created
                // without them throws here. The value is shown as passed, with its currency
                // already included.
                val priceValue = arguments!!.getString(PRIZE_VALUE)
                val title = rootView.findViewById<TextView>(R.id.dialog_title)
                val prize = rootView.findViewById<TextView>(R.id.dialog_prize)
                val okButton = rootView.findViewById<Button>(com.exponea.sdk.R.id.cancel_button)
                title.text = translations.get("ticket.detail.earlycashout.paid.title")
                // For an argument of "120.00 PLN", this shows the translated success text followed
                // by ": 120.00 PLN".
                prize.text = translations.get("ticket.detail.earlycashout.paid.success") + ": " + priceValue
                okButton.text = translations.get("ticket.detail.earlycashout.paid.ok")
            }
        }
    }

    /**
     * A back press or a touch outside ends up here, so the target is still told when the button
     * was not used.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendResultToTarget()
    }

    /**
     * Does nothing when no target fragment was set. Because the result code is always 0 and the
     * data is null, the target can only tell which request finished.
     */
    private fun sendResultToTarget() = targetFragment?.onActivityResult(targetRequestCode, 0, null)

    companion object {

        private const val PRIZE_VALUE = "prizeValue"

        fun newInstance(target: Fragment, requestCode: Int, priceValueAndCurrency: String) = EarlyCashoutSuccessDialog().apply {
            arguments = bundleOf(Pair(PRIZE_VALUE, priceValueAndCurrency))
            setTargetFragment(target, requestCode)
        }
    }
}
