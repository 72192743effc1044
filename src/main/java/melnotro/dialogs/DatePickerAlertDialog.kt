/*
 * Puts a DatePicker, inflated from a layout, in an alert dialog with OK and Cancel buttons, and
 * reports the chosen date to an optional OnDateSetListener. Construction seeds the picker from the
 * given year, month and day, or from a Calendar if one is passed. The dialog listens to its own
 * buttons and to the picker's changes. OK hands the listener the picker's current values, and
 * Cancel cancels the dialog. The picker's date is saved to the state Bundle under "year", "month"
 * and "day" and restored from it, so it survives recreation.
 */
package melnotro.dialogs

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.DatePicker

import cz.pelvalin.fortuna.pl.R

import fortuna.core.ui.widgets.dialogues.FtnAlertDialog

import java.util.Calendar

class DatePickerAlertDialog : FtnAlertDialog, DialogInterface.OnClickListener, DatePicker.OnDateChangedListener {
    private val onDateSetListener: DatePickerDialog.OnDateSetListener?
    private var year: Int = 0
    /**
     * Zero-based, as in Calendar.MONTH and DatePicker, so 0 means January.
     */
    private var month: Int = 0
    private var dayOfMonth: Int = 0

    val datePicker: DatePicker

    /**
     * Delegates with a null Calendar, so the explicit year, month and day are used as they are.
     */
    @SuppressLint("InflateParams")
    constructor(
        context: Context,
        theme: Int,
        listener: DatePickerDialog.OnDateSetListener?,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) : this(context, theme, listener, null, year, month, dayOfMonth)

    @SuppressLint("InflateParams")
    constructor(
        context: Context,
        theme: Int,
        listener: DatePickerDialog.OnDateSetListener?,
        calendar: Calendar?,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) : super(context, theme) {
        this.onDateSetListener = listener
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth

        val layoutInflater = LayoutInflater.from(this.context)
        @SuppressLint("InflateParams") val datePickerView =
            layoutInflater.inflate(R.layout.date_picker_layout, null)

        setView(datePickerView)
        setButton(DialogInterface.BUTTON_POSITIVE, this.context.getString(android.R.string.ok), this)
        setButton(DialogInterface.BUTTON_NEGATIVE, this.context.getString(android.R.string.cancel), this)

        // A non-null Calendar replaces all three explicit values with its own fields.
        if (calendar != null) {
            this.year = calendar.get(Calendar.YEAR)
            this.month = calendar[Calendar.MONTH]
            this.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        }

        // The layout's root must itself be a DatePicker, or the cast throws; init also registers
        // this dialog as the picker's change listener.
        datePicker = datePickerView as DatePicker
        datePicker.init(this.year, this.month, this.dayOfMonth, this)
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> if (onDateSetListener != null) {
                // Clearing focus first lets the picker finish a value still being edited before
                // its fields are read.
                datePicker.clearFocus()
                onDateSetListener.onDateSet(
                    datePicker,
                    datePicker.year,
                    datePicker.month,
                    datePicker.dayOfMonth
                )
            }

            // Cancel does not notify the listener.
            DialogInterface.BUTTON_NEGATIVE -> cancel()
        }
    }

    override fun onDateChanged(view: DatePicker, year: Int, month: Int, day: Int) {
        // Each change re-initialises the picker with the new values and keeps this dialog as its
        // listener.
        datePicker.init(year, month, day, this)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getInt returns 0 for any key that is missing from the Bundle.
        val year = savedInstanceState.getInt("year")
        val month = savedInstanceState.getInt("month")
        val day = savedInstanceState.getInt("day")
        datePicker.init(year, month, day, this)
    }

    override fun onSaveInstanceState(): Bundle {
        val state = super.onSaveInstanceState()
        state.putInt("year", datePicker.year)
        state.putInt("month", datePicker.month)
        state.putInt("day", datePicker.dayOfMonth)
        return state
    }

    companion object {
    }
}
