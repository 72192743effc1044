/*
 * Dialog button listener that closes the dialog on a click; a null dialog is ignored.
 */
package app.ticket;

import android.content.DialogInterface;

import melnotro.util.DebouncedDialogClickListener;

public final class DismissListener extends DebouncedDialogClickListener {
    public DismissListener() {
        // Mask 1 marks the first argument as omitted, so the parent's default interval applies
        // rather than 0.
        super(0L, 1, null);
    }

    @Override
    public void onSingleClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
