/*
 * A dialog lets the user pick a start and end time for quiet hours, starting from the "from" and
 * "to" arguments given to newInstance. Each time button opens a time picker that writes the chosen
 * time back into that button's label, so the button labels are the only state kept between picking
 * and saving. The positive button saves both labels to PersistentData, marks quiet hours as
 * checked and refreshes the notification config. The positive button, the negative button and a
 * cancel all tell a parent fragment that implements Callback2.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import cz.pelvalin.fortuna.model.notification.NotificationWrapper
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.TimeFormatter
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import melnotro.dialogs.TimePickerAlertDialog
import melnotro.util.DebouncedDialogClickListener
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import java.util.Calendar

class QuietHoursDialog : DialogFragment() {


    val persistentData: PersistentData by inject()
    val translations: TranslationsRepository by inject()

    companion object {
        // Both values may be null. onCreateDialog reads them back under the same keys, and a null
        // leaves that button with its layout text.
        fun newInstance(from: String?, to: String?) = QuietHoursDialog().apply {
            arguments = bundleOf(
                "from" to from,
                "to" to to
            )
        }
    }

    // Implemented by a parent fragment that has to react when the dialog is finished
    interface Callback2 {
        fun onDismissRequested()
    }

    /**
     * Only a parent fragment is told, not the host activity. If parentFragment is null or does not
     * implement Callback2, the call does nothing.
     */
    private fun notifyParentDismissed() {
        (parentFragment as? Callback2)?.let {
            it.onDismissRequested()
        }
    }

    /**
     * A cancel by back press or outside touch reports to the parent the same way the two buttons
     * do.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        notifyParentDismissed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val from = requireArguments().getString("from")
        val to = requireArguments().getString("to")
        // The !! throws if the fragment is not attached to an activity when the dialog is built.
        val activityContext = activity!!
        val builder : FtnAlertDialog.Builder = FtnAlertDialog.Builder(activityContext, R.style.BaseDialog)

        builder.run {
            setTitle(translations["quiethours.dialog.title"])
            setMessage(translations["quiethours.dialog.text"])

            val inflater = LayoutInflater.from(this@QuietHoursDialog.context)
            val view = inflater.inflate(R.layout.fragmentdialog_quiet_hours, null)

            val fromButton = view.findViewById<Button>(R.id.quiet_hours_from_btn)
            val toButton = view.findViewById<Button>(R.id.quiet_hours_to_btn)

            view.findViewById<TextView>(R.id.quiet_hours_from_textview).text = translations["quiethours.dialog.from"]
            view.findViewById<TextView>(R.id.quiet_hours_to_textview).text = translations["quiethours.dialog.to"]

            if (to != null) {
                toButton.text = to
            }

            if (from != null) {
                fromButton.text = from
            }

            // This Calendar is created once, when the dialog is built. Each picker therefore opens
            // at that creation time, not at the button's current label or the time of the click.
            val calendar = Calendar.getInstance()
            fromButton.setOnClickListener{
                // Only the minute goes through TimeFormatter.formatTwoDigits. The hour is written
                // as is, so a time of 7 o'clock gives a label beginning "7:".
                val onTimeSetListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute -> fromButton.text = "$hourOfDay:${TimeFormatter.formatTwoDigits(minute)}" }
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)
                TimePickerAlertDialog(this@QuietHoursDialog.context!!, R.style.BaseDialog, onTimeSetListener, hour, minute, true).run {
                    setTitle(null)
                    show()
                }
            }

            // This handler mirrors the "from" handler, but writes to the "to" button.
            toButton.setOnClickListener {
                val onTimeSetListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute -> toButton.text = "$hourOfDay:${TimeFormatter.formatTwoDigits(minute)}" }
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)
                TimePickerAlertDialog(this@QuietHoursDialog.context!!, R.style.BaseDialog, onTimeSetListener, hour, minute, true).run {
                    setTitle(null)
                    show()
                }
            }

            setView(view)

            setPositiveButton(translations["quiethours.dialog.set"], object : DebouncedDialogClickListener() {
                override fun onSingleClick(dialog: DialogInterface?, which: Int) {
                    val fromValue = fromButton.text.toString()
                    val toValue = toButton.text.toString()

                    // Saving needs both labels to be non-empty. If either is empty, nothing is
                    // stored and the config is not refreshed, but the parent is still notified
                    // below.
                    if (fromValue.isNotEmpty() && toValue.isNotEmpty()) {
                        persistentData.setQuietHoursFrom(fromValue)
                        persistentData.setQuietHoursTo(toValue)
                        persistentData.setQuietHoursChecked(true)
                        // NotificationWrapper is resolved from Koin at click time, after the new
                        // quiet hours are stored, so the refresh sees the new values.
                        get<NotificationWrapper>().updateNotificationConfig()
                    }
                    this@QuietHoursDialog.notifyParentDismissed()
                }
            })
            setNegativeButton(translations["quiethours.dialog.cancel"], object : DebouncedDialogClickListener() {
                override fun onSingleClick(dialog: DialogInterface?, which: Int) {
                    this@QuietHoursDialog.notifyParentDismissed()
                }
            })
        }

        return builder.create()
    }
}
