/*
 * Shows a plain message dialog and one reusable progress dialog whose texts come from a
 * TranslationsRepository. showProgress builds the progress dialog on its first call and keeps it
 * in a field, so later calls and dismissProgress act on that same instance.
 */
package melnotro.dialog2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import melnotro.dialogs.ProgressDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DialogController {
    /**
     * Null until the first showProgress; dismissProgress leaves it set, so the next showProgress
     * reshows the same dialog.
     */
    public ProgressDialog progressDialog;

    public final void dismissProgress() {
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void showMessage(Context context, String str, TranslationsRepository translationsRepository) {
        Intrinsics.checkNotNullParameter(str, "message");
        Intrinsics.checkNotNullParameter(translationsRepository, "translations");
        // A null context shows nothing; the negative button has no listener, so pressing it only
        // closes the dialog.
        if (context != null) {
            new AlertDialog.Builder(context, R.style.BaseDialog).setMessage(str).setNegativeButton(translationsRepository.get("crosssell.vegas.dialog.cancel"), null).show();
        }
    }

    public final ProgressDialog showProgress(Context context, int i, TranslationsRepository translationsRepository) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(translationsRepository, "translations");
        ProgressDialog progressDialog = this.progressDialog;
        // The context and texts are used only when building; later calls reuse the dialog built
        // with the first context, which cannot be cancelled and counts up to 100.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context, true);
            progressDialog.setMax(100);
            progressDialog.setMessage(translationsRepository.get("crosssell.vegas.downloading"));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        // A negative progress value shows an indeterminate indicator.
        if (i >= 0) {
            progressDialog.setIndeterminate(false);
            progressDialog.setProgress(i);
        } else {
            progressDialog.setIndeterminate(true);
        }
        this.progressDialog = progressDialog;
        return progressDialog;
    }
}
