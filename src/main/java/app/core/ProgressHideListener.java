/*
 * Glide request listener that hides a content-loading progress bar when an image load fails or
 * finishes. Both callbacks return false, so Glide still applies the loaded image or the error to
 * the target.
 */
package app.core;

import android.graphics.drawable.Drawable;

import androidx.core.widget.ContentLoadingProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public final class ProgressHideListener implements com.bumptech.glide.request.RequestListener {
    public final ContentLoadingProgressBar progressBar;

    public ProgressHideListener(ContentLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        this.progressBar.hide();
        return false;
    }

    /**
     * Bridges the untyped callback to the Drawable overload; a resource that isn't a Drawable
     * throws ClassCastException.
     */
    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, DataSource dataSource, boolean isFirstResource) {
        return onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
    }

    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target target, DataSource dataSource, boolean isFirstResource) {
        this.progressBar.hide();
        return false;
    }
}
