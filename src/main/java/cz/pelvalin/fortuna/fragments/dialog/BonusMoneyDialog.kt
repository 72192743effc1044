/*
 * Lists paid-out bonus amounts by date in a custom view inside an FtnAlertDialog. Dates and
 * amounts arrive as two parallel arrays in the arguments bundle, are paired by index into
 * BonusPaidItem rows and handed to BonusPaidAdapter. The host activity, captured in onAttach as a
 * ConsentListener, gets onEnabledChanged(false) from the go-to-bonuses button and onDismissed from
 * the close button or a cancel.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import cz.pelvalin.fortuna.model.bonus.BonusPaidItem
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import melnotro.adapters.BonusPaidAdapter
import melnotro.callbacks3.ConsentListener
import melnotro.util.DebouncedDialogClickListener
import org.koin.android.ext.android.inject

class BonusMoneyDialog : DialogFragment() {

    private var listener: ConsentListener? = null

    private val translations: TranslationsRepository by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both arrays are required; a missing one throws here instead of showing an empty list,
        // while an empty dates array simply yields no rows.
        val dates = requireArguments().getStringArray(KEY_DATES)
            ?: throw IllegalArgumentException("Missing dates argument")
        val values = requireArguments().getFloatArray(KEY_VALUES)
            ?: throw IllegalArgumentException("Missing values argument")

        // Inflated with a null parent because the dialog, not a view group, hosts the view, hence
        // the lint suppression.
        @SuppressLint("InflateParams")
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.fragmentdialog_bonus_paid, null).apply {
            findViewById<TextView>(R.id.bonus_dialog_title).text = translations["bonus.paid.title"]
            findViewById<TextView>(R.id.bonus_dialog_text).text = translations["bonus.paid.text"]
        }

        val builder = FtnAlertDialog.Builder(requireContext(), R.style.BaseDialog)

        val listView = view.findViewById<ListView>(R.id.bonus_dialog_listview)
        val items = ArrayList<BonusPaidItem>()

        // Rows follow dates: values must hold at least as many entries as dates or the indexing
        // throws, and extra values are ignored.
        dates.indices.forEach {
            val value = values[it]
            // Positive amounts print with Float.toString plus the currency text, e.g. 10f becomes
            // "10.0 " followed by the currency; zero or negative amounts show a dash instead.
            if (value > 0) {
                items.add(BonusPaidItem(dates[it], values[it].toString() + " " + translations["currency"]))
            } else {
                items.add(BonusPaidItem(dates[it], "-" + " " + translations["currency"]))
            }
        }
        listView.adapter = BonusPaidAdapter(requireContext(), R.layout.bonus_dialog_list_item, items)

        builder.apply {
            setView(view)

            setPositiveButton(
                translations["bonus.go.bonuses.button"],
                object : DebouncedDialogClickListener() {
                    override fun onSingleClick(dialogInterface: DialogInterface?, i: Int) {
                        // The go-to-bonuses button always reports false to onEnabledChanged.
                        listener?.onEnabledChanged(false)
                    }
                }
            )

            isCancelable = true
            setNegativeButton(
                translations["about.dialog.close"],
                object : DebouncedDialogClickListener() {
                    override fun onSingleClick(dialogInterface: DialogInterface?, i: Int) {
                        listener?.onDismissed()
                    }
                }
            )
            setCancelable(true)
        }

        return builder.create()
    }

    /**
     * Throws when the host activity is not a ConsentListener, so this dialog can only be shown
     * from such an activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        listener = activity as? ConsentListener
            ?: throw IllegalArgumentException("$activity must implement PopupDialogListener")
    }

    /**
     * Cancelling by back press or outside touch reports onDismissed, the same as the close button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDismissed()
    }

    companion object {
        private const val KEY_DATES = "dates"
        private const val KEY_VALUES = "values"

        /**
         * The two arrays are paired by index in onCreateDialog, so each value belongs to the date
         * at the same position.
         */
        fun newInstance(dates: Array<String>, values: FloatArray) = BonusMoneyDialog().apply {
            arguments = bundleOf(
                KEY_DATES to dates,
                KEY_VALUES to values
            )
        }
    }
}
