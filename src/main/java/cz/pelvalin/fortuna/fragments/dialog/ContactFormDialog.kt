/*
 * Shows a simple modal dialog with a title and body taken from the fragment arguments and one
 * translated close button. newInstance stores the "title" and "text" keys that onCreateDialog
 * later reads through requireArguments, so the dialog has to be built with newInstance.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import org.koin.android.ext.android.inject

class ContactFormDialog : DialogFragment() {
    private val translations: TranslationsRepository by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_base, null)
        val builder = FtnAlertDialog.Builder(context!!, R.style.BaseDialog)

        // requireArguments throws when no arguments were set at all; a key that is merely absent
        // leaves that view with null text.
        dialogView.findViewById<TextView>(R.id.dialog_text).text = requireArguments().getString("text")
        dialogView.findViewById<TextView>(R.id.dialog_title).text = requireArguments().getString("title")

        builder.setView(dialogView)
            .setPositiveButton(translations.get("contactform.dialog.close"), null)

        return builder.create()
    }

    companion object {
        fun newInstance(title: String, text: String): ContactFormDialog {
            val dialog = ContactFormDialog()
            val args = bundleOf(
                "title" to title,
                "text" to text
            )
            // The strings go into the arguments Bundle rather than constructor fields, so they
            // survive when the system recreates the fragment.
            dialog.arguments = args
            return dialog
        }
    }
}
