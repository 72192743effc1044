/*
 * Status bar helpers for Resources and Window: reading the platform status bar height, setting the
 * bar color and choosing the icon appearance.
 */
package app.core;

import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;
import kotlin.jvm.internal.Intrinsics;

public abstract class StatusBarUtils {
    public static final int getStatusBarHeight(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "<this>");
        int result = 0;
        // Looks up the platform's own dimension by name. getIdentifier returns 0 when it is
        // absent, and the height then stays 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }

        return result;
    }

    public static final void applyStatusBarColor(Window window, int color) {
        Intrinsics.checkNotNullParameter(window, "<this>");
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(color);
    }

    public static final void setLightStatusBars(Window window, boolean useLightBars) {
        Intrinsics.checkNotNullParameter(window, "<this>");
        View decorView = window.getDecorView();
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, decorView);
        // True asks for dark icons suited to a light bar background; false asks for light icons.
        windowInsetsController.setAppearanceLightStatusBars(useLightBars);
    }
}
