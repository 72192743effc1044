/*
 * Shows a date picker for the given listener and starting year, month and day. It rejects a null
 * context first, then builds a DatePickerAlertDialog with the app's date picker theme and shows it
 * at once.
 */
package melnotro.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

import cz.pelvalin.fortuna.pl.R;

import melnotro.dialogs.DatePickerAlertDialog;
import melnotro.dialog3.DatePickerLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class DatePickerDialogLauncher implements DatePickerLauncher {
    @Override // melnotro.dialog3.DatePickerLauncher
    public void showDatePicker(Context context, DatePickerDialog.OnDateSetListener onDateSetListener, int year, int month, int day) {
        Intrinsics.checkNotNullParameter(context, "context");
        new DatePickerAlertDialog(context, R.style.DatePickerDialogTheme, onDateSetListener, year, month, day).show();
    }
}
