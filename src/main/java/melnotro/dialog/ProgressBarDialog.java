/*
 * Shows a progress dialog that cannot be cancelled and whose title comes from the fragment
 * arguments. The companion's newInstance stores the title in a bundle under a fixed key, and
 * onCreateView reads it back with requireArguments. A fragment created without newInstance has no
 * arguments, so it throws there. onCreate turns off ordinary cancelling and applies the overlay
 * style, and onCreateDialog adds the key listener that lets handleBackKey close the dialog.
 */
package melnotro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cz.pelvalin.fortuna.pl.R;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;

public final class ProgressBarDialog extends DialogFragment {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final ProgressBarDialog newInstance(String str) {
            Intrinsics.checkNotNullParameter(str, "title");
            ProgressBarDialog progressBarDialog = new ProgressBarDialog();
            // The key must match the one read in onCreateView. Keeping the title in the arguments
            // lets it survive when the system recreates the fragment.
            progressBarDialog.setArguments(BundleKt.bundleOf(TuplesKt.to("TitleProgressBarDialog", str)));
            return progressBarDialog;
        }
    }

    // The back key dismisses the dialog and also closes the hosting activity
    public static final boolean handleBackKey(ProgressBarDialog progressBarDialog, DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        boolean z;
        Intrinsics.checkNotNullParameter(progressBarDialog, "this$0");
        // Key code 4 is KeyEvent.KEYCODE_BACK. Returning true marks the event as handled. Any
        // other key returns false, so the dialog handles it as usual.
        if (i == 4) {
            progressBarDialog.dismiss();
            Activity activity = progressBarDialog.getActivity();
            // getActivity returns null once the fragment is detached, and then the finish step is
            // skipped.
            if (activity != null) {
                activity.finish();
            }
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialogOnCreateDialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialogOnCreateDialog, "onCreateDialog(...)");
        // The listener sits on the dialog the base class builds, so the back key still reaches
        // handleBackKey even though the dialog is not cancelable.
        dialogOnCreateDialog.setOnKeyListener((dialogInterface, i, keyEvent) -> handleBackKey(this, dialogInterface, i, keyEvent));
        return dialogOnCreateDialog;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the dialog is not cancelable, neither the back key nor a touch outside closes it
        // through the normal cancel path. The back key is left to the key listener.
        setCancelable(false);
        setStyle(0, R.style.AppOverlayDialog);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View viewInflate = inflater.inflate(R.layout.dialog_progress_bar, container, false);
        ((TextView) viewInflate.findViewById(R.id.dialog_title)).setText(requireArguments().getString("TitleProgressBarDialog"));
        return viewInflate;
    }
}
