/*
 * Drives an in-app update download through dialogs. startDownload asks the activity-scoped view
 * model to download the given URI and observes the resulting states. Progress states show or
 * update a single reusable progress dialog. A successful result hands the file to the installer,
 * first sending the user to the unknown-sources settings when installs are not yet allowed. A
 * failed result shows an error dialog. For a mandatory update, the activity is finished after the
 * installer is launched.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import cz.pelvalin.fortuna.persistence.PersistentData;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.utils.update.UpdateManager;

import melnotro.dialogs.ProgressDialog;
import melnotro.etnlog.Logger2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.viewmodel.AppUpdateViewModel;

public final class UpdateDialogController {

    public final boolean mandatory;
    public final FragmentActivity activity;
    public final TranslationsRepository translations;
    public final PersistentData persistentData;
    public final AppUpdateViewModel viewModel;
    /**
     * Null until the first progress state; the dialog is reused across states and cleared on
     * dismiss.
     */
    public ProgressDialog progressDialog;

    public UpdateDialogController(FragmentActivity activity, boolean mandatory, TranslationsRepository translations, PersistentData persistentData) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(translations, "translations");
        Intrinsics.checkNotNullParameter(persistentData, "persistentData");
        this.activity = activity;
        this.mandatory = mandatory;
        this.translations = translations;
        this.persistentData = persistentData;
        // Scoped to the activity, so the view model and its download state survive configuration
        // changes of that activity.
        this.viewModel = new ViewModelProvider(activity).get(AppUpdateViewModel.class);
    }

    public UpdateDialogController(FragmentActivity activity, boolean mandatory, TranslationsRepository translations, PersistentData persistentData, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask forces mandatory to false, so a mask of 2 builds a non-mandatory
        // controller.
        this(activity, (mask & 2) != 0 ? false : mandatory, translations, persistentData);
    }

    public final void startDownload(String uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // The download title is translated before the request, and each emitted state goes to
        // handleDownloadState.
        this.viewModel.startUpdateDownload(uri, this.translations.translate("update.download.title")).observe(this.activity,
                state -> handleDownloadState(this, state));
    }

    public static final void handleDownloadState(UpdateDialogController controller, AppUpdateViewModel.DownloadState download) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullParameter(download, "download");
        // Progress states only update the dialog and then return.
        if (download instanceof AppUpdateViewModel.DownloadState.Progress) {
            controller.showProgressDialog(((AppUpdateViewModel.DownloadState.Progress) download).getPercents());
            return;
        }
        if (download instanceof AppUpdateViewModel.DownloadState.Result2) {
            AppUpdateViewModel.DownloadState.Result2 result2 = (AppUpdateViewModel.DownloadState.Result2) download;
            int status = result2.getStatus();
            // Pending, running and paused results are ignored, which leaves the progress dialog as
            // it is.
            if (status != DownloadManager.STATUS_PENDING && status != DownloadManager.STATUS_RUNNING && status != DownloadManager.STATUS_PAUSED) {
                // STATUS_SUCCESSFUL hands the downloaded file to the installer and closes the progress
                // dialog.
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    UpdateManager updateManager = UpdateManager.INSTANCE;
                    Uri installUri = updateManager.getInstallUri(controller.activity, result2.getUrl());
                    // From Android 11 on, the app must be allowed to install packages. Without
                    // that permission, the install URI is saved (or null if none was produced) and
                    // the user is sent to this app's unknown-sources settings. The method then
                    // returns before the installer is launched.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!controller.activity.getPackageManager().canRequestPackageInstalls()) {
                            controller.persistentData.setUpdateApkUri(installUri != null ? installUri.toString() : null);
                            Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                            intent.setData(Uri.fromParts("package", controller.activity.getPackageName(), null));
                            try {
                                controller.activity.startActivity(intent);
                                return;
                            } catch (ActivityNotFoundException e) {
                                Logger2.Companion.error("EXCEPTION", "Redirecting to UNKNOWN APP SOURCES settings failed", e);
                            }
                        } else {
                            // The permission is already granted, so any saved URI is cleared.
                            controller.persistentData.setUpdateApkUri(null);
                        }
                    }
                    // Below Android 11 no permission check runs, and the installer is launched
                    // directly.
                    updateManager.launchInstaller(controller.activity, installUri, false);
                    // A mandatory update closes the current activity once the installer has been
                    // started.
                    if (controller.mandatory) {
                        controller.activity.finish();
                    }
                    controller.dismissProgressDialog();
                    return;
                }
                // Of the statuses checked here, only STATUS_FAILED reaches the error dialog. Every other
                // unlisted status is dropped.
                if (status != DownloadManager.STATUS_FAILED) {
                    return;
                }
            } else {
                return;
            }
            // The reason code from the download result is turned into a message and formatted into
            // the failure text.
            controller.showErrorDialog(controller.translations.getFormattedEnum("progress.download.failed", UpdateManager.INSTANCE.getErrorMessage(result2.getReason())));
        }
    }

    public final void showErrorDialog(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        new AlertDialog.Builder(this.activity, R.style.BaseDialog).setMessage(message).setNegativeButton(this.translations.translate("about.dialog.close"), null).show();
    }

    /**
     * Clears the field even when no dialog exists, so the next progress state creates a fresh
     * dialog.
     */
    public final void dismissProgressDialog() {
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.progressDialog = null;
    }

    /**
     * Creates the dialog once, with a maximum of 100 and no cancel, then reuses it. A negative
     * value switches it to indeterminate; otherwise, for example, 42 shows 42 of 100.
     */
    public final ProgressDialog showProgressDialog(int percents) {
        ProgressDialog dialog = this.progressDialog;
        if (dialog == null) {
            dialog = new ProgressDialog(this.activity, true);
            dialog.setMax(100);
            dialog.setMessage(this.translations.translate("progress.download"));
            dialog.setCancelable(false);
        }
        dialog.show();
        if (percents < 0) {
            dialog.setIndeterminate(true);
        } else {
            dialog.setIndeterminate(false);
            dialog.setProgress(percents);
        }
        this.progressDialog = dialog;
        return dialog;
    }
}
