/*
 * Puts a TimePicker, inflated from a layout, in an alert dialog with OK and Cancel buttons, and
 * reports the chosen hour and minute to an optional OnTimeSetListener. The constructor sets the
 * 12- or 24-hour mode and the starting time. OK passes the picker's current values to the
 * listener, and Cancel cancels the dialog without notifying it. The hour, minute and 24-hour flag
 * are written to the saved-state Bundle and read back when the dialog is recreated.
 */
package melnotro.dialogs

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TimePicker

import cz.pelvalin.fortuna.pl.R

import fortuna.core.ui.widgets.dialogues.FtnAlertDialog

class TimePickerAlertDialog(
    context: Context,
    theme: Int,
    private val onTimeSetListener: TimePickerDialog.OnTimeSetListener?,
    hour: Int,
    minute: Int,
    is24Hour: Boolean
) : FtnAlertDialog(context, theme), DialogInterface.OnClickListener, TimePicker.OnTimeChangedListener {
    private val timePicker: TimePicker

    init {
        val layoutInflater = LayoutInflater.from(this.context)
        var timePickerView: View = layoutInflater.inflate(R.layout.time_picker_layout, null)
        setView(timePickerView)
        setButton(DialogInterface.BUTTON_POSITIVE, this.context.getString(android.R.string.ok), this)
        setButton(DialogInterface.BUTTON_NEGATIVE, this.context.getString(android.R.string.cancel), this)
        // The layout root must be a TimePicker, or the cast throws; this dialog is never
        // registered as the picker's change listener, so onTimeChanged is not wired up here.
        timePicker = timePickerView as TimePicker
        timePicker.setIs24HourView(is24Hour)
        // TimePicker takes the hour as 0 to 23 even when it displays a 12-hour clock.
        timePicker.setCurrentHour(hour)
        timePicker.setCurrentMinute(minute)
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> if (onTimeSetListener != null) {
                onTimeSetListener.onTimeSet(timePicker, timePicker.currentHour, timePicker.currentMinute)
            }

            DialogInterface.BUTTON_NEGATIVE -> cancel()
        }
    }

    /**
     * Left empty, because values are read only when OK is pressed.
     */
    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {}

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val hour = savedInstanceState.getInt("hour")
        val minute = savedInstanceState.getInt("minute")
        // Missing keys fall back to 0 for the hour and minute and to false for the flag.
        timePicker.setIs24HourView(savedInstanceState.getBoolean("is24hour"))
        timePicker.setCurrentHour(hour)
        timePicker.setCurrentMinute(minute)
    }

    override fun onSaveInstanceState(): Bundle {
        val state = super.onSaveInstanceState()
        state.putInt("hour", timePicker.currentHour)
        state.putInt("minute", timePicker.currentMinute)
        state.putBoolean("is24hour", timePicker.is24HourView)
        return state
    }

    companion object {
    }
}
