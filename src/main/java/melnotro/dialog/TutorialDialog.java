package melnotro.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import cz.pelvalin.fortuna.pl.R;

/**
 * Base for tutorial dialogs. The theme is set in onCreate because the dialog is built later.
 */
public abstract class TutorialDialog extends DialogFragment {
    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.TutorialDialog);
    }

    public void closeDialog() {
        dismiss();
    }

    /**
     * Called while the view is being created, so the state may already be saved.
     */
    public void dismissDialog() {
        dismissAllowingStateLoss();
    }
}
