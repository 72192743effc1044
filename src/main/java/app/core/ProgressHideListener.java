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
    public boolean d(GlideException exception, Object model, melnotro.y8.h target, boolean isFirstResource) {
        this.progressBar.e();
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, melnotro.y8.h target, DataSource dataSource, boolean isFirstResource) {
        return onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
    }

    public boolean onResourceReady(Drawable resource, Object model, melnotro.y8.h target, DataSource dataSource, boolean isFirstResource) {
        this.progressBar.e();
        return false;
    }
}
