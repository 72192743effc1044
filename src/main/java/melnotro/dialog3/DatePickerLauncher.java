/*
 * Functional interface with one method that shows a date picker at a preset date and reports the
 * pick through a DatePickerDialog listener.
 */
package melnotro.dialog3;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * Launches the Date picker Dialog
 */
@FunctionalInterface
public interface DatePickerLauncher {
    void showDatePicker(final Context ctx, final DatePickerDialog.OnDateSetListener listener,
                        final int year,
                        final int month, final int day);
}
