/*
 * Keeps a vertical layout fitting system windows and strips the top inset from what the layout
 * itself applies. The constructor installs zeroBottomInset through the superclass methods. The
 * overridden setters ignore later listeners and keep fitting on, so neither can be changed from
 * outside.
 */
package cz.pelvalin.fortuna.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps toolbar and main content of the app. Always fits system windows and passes the insets on without the top inset.
 */
public final class AppContentLayout extends LinearLayout {
    public AppContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");

        super.setFitsSystemWindows(true);
        // Goes through super because the override below discards every listener passed to it.
        super.setOnApplyWindowInsetsListener((view, insets) -> zeroBottomInset(view, insets));
    }

    /**
     * Applies the insets to the view with the top set to 0, then returns the insets unchanged. For
     * left 0, top 24, right 0 and bottom 48, the view applies (0, 0, 0, 48) and the caller still
     * gets (0, 24, 0, 48).
     */
    public static final WindowInsets zeroBottomInset(View view, WindowInsets insets) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(insets, "insets");
        int bottom = insets.getSystemWindowInsetBottom();
        WindowInsets zeroInsets = insets.replaceSystemWindowInsets(
                insets.getSystemWindowInsetLeft(),
                0,
                insets.getSystemWindowInsetRight(),
                bottom);
        view.onApplyWindowInsets(zeroInsets);
        return insets;
    }

    public AppContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void setOnApplyWindowInsetsListener(OnApplyWindowInsetsListener listener) {

    }

    @Override
    public void setFitsSystemWindows(boolean fitSystemWindows) {
        // Ignores the argument, so fitting system windows cannot be turned off.
        super.setFitsSystemWindows(true);
    }
}
