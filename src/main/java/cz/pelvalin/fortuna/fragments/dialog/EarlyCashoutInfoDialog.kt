/*
 * Shows an informational early cashout dialog with an optional title, an optional message and a
 * single translated cancel button. The factory stores both strings as arguments and links a target
 * fragment. Whether the user taps the button or cancels the dialog, sendCancelResult reports
 * RESULT_CANCELED to that target with no data.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.app.Activity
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

class EarlyCashoutInfoDialog : DialogFragment() {

    private val translations: TranslationsRepository by inject()

    /**
     * The result is sent before dismiss, because dismiss does not trigger onCancel and the target
     * would otherwise never hear of the tap.
     */
    private fun onCancelClick(view: View) {
        sendCancelResult()
        dismiss()
    }

    private fun sendCancelResult() {
        // Nothing is sent when no target fragment is set.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendCancelResult()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setStyle(
            STYLE_NORMAL,
            R.style.BaseDialog
        )
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_earlycashout_info, container, false)

        dialogView.findViewById<TextView>(R.id.dialog_title).apply {
            val title = arguments?.getString("title")
            this.text = title
            // A null title hides the view completely, so it takes no space in the layout.
            visibility = if (title == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        dialogView.findViewById<TextView>(R.id.dialog_text).apply {
            val message = arguments?.getString("text")
            this.text = message
            // The message is hidden the same way when the factory was given null text.
            visibility = if (message == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        dialogView.findViewById<Button>(com.exponea.sdk.R.id.cancel_button).also {
            it.text = translations.get("ticket.detail.earlycashout.paying.error.cancel")
            it.setOnClickListener(this::onCancelClick)
        }
        return dialogView
    }

    override fun onResume() {
        super.onResume()
        view?.let {
            // Sets the button text again only when ConfigurationManager reports a configuration,
            // repeating what onCreateView already set.
            if (ConfigurationManager.isConfiguration()) {
                it.findViewById<Button>(com.exponea.sdk.R.id.cancel_button).text = translations.get("ticket.detail.earlycashout.paying.error.cancel")
            }
        }
    }

    companion object {

        fun newInstance(
            target: Fragment,
            requestCode: Int,
            title: String,
            text: String?
        ): EarlyCashoutInfoDialog {
            return EarlyCashoutInfoDialog().apply {
                arguments = bundleOf(
                    "title" to title,
                    "text" to text
                )
                setTargetFragment(target, requestCode)
            }
        }
    }
}
