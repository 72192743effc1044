/*
 * Shows the result of switching a bonus on or off: the title follows the requested state, and the
 * message is either a success text or a failure text colored red. All strings come from
 * TranslationsRepository by key. The host activity must be a ConsentListener, captured in
 * onAttach; it receives onEnabledChanged from the positive button and onDismissed from the close
 * button or a cancel. newInstance writes the arguments into the fragment bundle, and
 * onCreateDialog reads them back.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import melnotro.callbacks3.ConsentListener
import melnotro.util.DebouncedDialogClickListener
import org.koin.android.ext.android.inject

class BonusConfirmDialog : DialogFragment() {

    /**
     * Holds the host activity from onAttach, which runs before onCreateDialog; every callback goes
     * through ?. so a null listener just drops the event.
     */
    private var listener: ConsentListener? = null

    private val translations: TranslationsRepository by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // All three flags come from the bundle; requireArguments throws if no arguments were set,
        // and a missing key reads as false.
        val next = requireArguments().getBoolean(KEY_IS_NEXT)
        val newStateEnabled = requireArguments().getBoolean(KEY_NEW_STATE_ENABLED)
        val success = requireArguments().getBoolean(KEY_NEW_STATE_SUCCEEDED)

        val title = if (newStateEnabled) {
            translations["bonus.activated.title"]
        } else {
            translations["bonus.deactivated.title"]
        }

        // Four messages are possible, success or failure crossed with enabled or disabled; e.g.
        // success=false with newStateEnabled=true gives the activation-failed text in red.
        val message = if (success) {
            if (newStateEnabled) {
                translations["bonus.activated.text"]
            } else {
                translations["bonus.deactivated.text"]
            }
        } else {
            val failureStringError = if (newStateEnabled) {
                translations["bonus.activation.failed"]
            } else {
                translations["bonus.deactivation.failed"]
            }
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.ftn_red))
            SpannableString(failureStringError).apply {
                // The span runs from index 0 to the full length, so the whole failure text takes
                // R.color.ftn_red; 0 is passed as the span flags.
                setSpan(colorSpan, 0, failureStringError.length, 0)
            }
        }

        val builder = FtnAlertDialog.Builder(requireContext(), R.style.BaseDialog)
        // The positive label and the value sent to onEnabledChanged both follow next: with
        // next=true the button shows the OK label and reports true.
        builder.setTitle(title)
            .setMessage(message)
            .setPositiveButton(
                if (next) translations["login.dialog.ok"] else translations["bonus.go.bonuses.button"],
                object : DebouncedDialogClickListener() {
                    override fun onSingleClick(dialogInterface: DialogInterface?, i: Int) {
                        listener?.onEnabledChanged(next)
                    }
                }
            )

        // A close button is added only when next is false, and it reports onDismissed just as a
        // cancel does.
        if (!next) {
            isCancelable = true
            builder.setNegativeButton(
                translations["about.dialog.close"],
                object : DebouncedDialogClickListener() {
                    override fun onSingleClick(dialogInterface: DialogInterface?, i: Int) {
                        listener?.onDismissed()
                    }
                }
            )
            builder.setCancelable(true)
        }

        return builder.create()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        listener = activity as? ConsentListener
            ?: throw IllegalArgumentException("$activity must implement PopupDialogListener")
    }

    /**
     * A back press or outside touch ends here rather than in a button handler, so onDismissed is
     * reported for those too.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDismissed()
    }

    companion object {
        private const val KEY_IS_NEXT = "isNext"
        private const val KEY_NEW_STATE_ENABLED = "activated"
        private const val KEY_NEW_STATE_SUCCEEDED = "success"

        /**
         * Keeps the flags in the arguments bundle so they survive the system recreating the
         * fragment.
         */
        fun newInstance(isNext: Boolean, isTitleAnimated: Boolean, newStateEnabled: Boolean) = BonusConfirmDialog().apply {
            arguments = bundleOf(
                KEY_IS_NEXT to isNext,
                KEY_NEW_STATE_ENABLED to isTitleAnimated,
                KEY_NEW_STATE_SUCCEEDED to newStateEnabled
            )
        }
    }
}
