/*
 * Implements the context launcher callback by building the biometric-not-enrolled alert dialog
 * from the shared factory and showing it at once on the given context.
 */
package app.sport.overview;

import android.content.Context;

import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory;

import melnotro.dialog3.ContextLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorDialogShower implements ContextLauncher {

    @Override
    public void launch(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AlertDialogFactory.INSTANCE.showBiometricNotEnrolledDialog(context).show();
    }
}
