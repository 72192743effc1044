/*
 * Shows bonus conditions as HTML in a dialog with a title and a close button, and makes links in
 * the text clickable once the dialog is shown.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.core.ListTagHandler
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import org.koin.android.ext.android.inject

class BonusConditionsDialog : DialogFragment() {
    companion object {
        private const val CONDITIONS = "conditions"
        fun newInstance(conditions: String) =
            BonusConditionsDialog().apply {
                arguments = bundleOf(
                    CONDITIONS to conditions
                )
            }
    }

    private val translationsRepository: TranslationsRepository by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing conditions throw; BonusActivatedDialog passes an empty string instead of null,
        // which yields an empty message.
        val conditions = requireArguments().getString(CONDITIONS) ?: throw IllegalArgumentException("Missing conditions argument")

        val dialog = FtnAlertDialog.Builder(requireContext(), R.style.BaseDialog)
            .setTitle(translationsRepository["bonus.condition.title"])
            .setMessage(Html.fromHtml(conditions, null, ListTagHandler()))
            .setPositiveButton(translationsRepository["about.dialog.close"], null)
            .create()

        // The message TextView is looked up only after the dialog is shown, when its content views
        // exist.
        dialog.setOnShowListener {
            onDialogShown(dialog, it)
        }
        return dialog
    }

    private fun onDialogShown(dialog: FtnAlertDialog, dialogInterface: DialogInterface) {
        // Make text view links clickable.
        val tv = dialog.findViewById<TextView>(android.R.id.message)
        if (tv != null) tv.movementMethod = LinkMovementMethod.getInstance()
        // Clearing the listener makes this setup run on the first show only, and the movement
        // method stays set on the view.
        dialog.setOnShowListener(null)
    }

}
