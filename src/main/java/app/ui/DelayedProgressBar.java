/*
 * Delays the appearance of a progress bar. setShown(true) schedules this Runnable on the bar after
 * delayMillis, and setShown(false) cancels any pending run and hides the bar. Work that ends
 * before the delay therefore never shows the bar.
 */
package app.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedProgressBar implements Runnable {

    public final ContentLoadingProgressBar progressBar;
    public final long delayMillis;

    public DelayedProgressBar(ContentLoadingProgressBar view, long delayMillis) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.progressBar = view;
        this.delayMillis = delayMillis;

        // Mutating gives this bar its own drawable state, so the colour filter set later does not
        // tint other views that share the same drawable.
        Drawable drawable = view.getIndeterminateDrawable().mutate();
        Intrinsics.checkNotNullExpressionValue(drawable, "mutate(...)");
        view.setIndeterminateDrawable(drawable);
    }

    public final void setColor(int color) {
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public final void setShown(boolean shown) {
        if (shown) {
            progressBar.postDelayed(this, delayMillis);
        } else {
            progressBar.removeCallbacks(this);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void run() {
        progressBar.setVisibility(View.VISIBLE);
    }
}
