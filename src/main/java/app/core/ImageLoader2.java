/*
 * Turns a CMS picture id into a URL made of the configuration's cms endpoint, a size bucket chosen
 * by screen density, and the id. It loads such URLs into an ImageView through Glide with a
 * cross-fade, and can add a centre-crop with rounded corners. The progress bar is shown before
 * each load and handed to a ProgressHideListener on the request. No load starts until
 * ConfigurationManager holds a configuration. loadResource serves the same URL to ResourceSource
 * callers, taking the Context from Koin.
 */
package app.core;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager;

import fortuna.core.config.data.Configuration;

import kotlin.text.StringsKt;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import melnotro.resource.ResourceSource;

public final class ImageLoader2 implements ResourceSource, org.koin.core.component.KoinComponent {

    public static final ImageLoader2 INSTANCE = new ImageLoader2();

    public static void loadImage$default(ImageLoader2 imageLoader, ImageView imageView, ContentLoadingProgressBar progressBar, String url, com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy, int roundingRadius, int mask, Object marker) {
        // Bit 16 of mask marks roundingRadius as not given, so it becomes 0 and neither crop nor
        // corners are applied; the other bits of mask and marker are not read.
        if ((mask & 16) != 0) {
            roundingRadius = 0;
        }
        imageLoader.loadImage(imageView, progressBar, url, diskCacheStrategy, roundingRadius);
    }

    public static void loadImageByResourceId$default(ImageLoader2 imageLoader, ImageView imageView, ContentLoadingProgressBar progressBar, String pictureId, com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy, int roundingRadius, int mask, Object marker) {
        if ((mask & 16) != 0) {
            roundingRadius = 0;
        }
        imageLoader.loadImageByResourceId(imageView, progressBar, pictureId, diskCacheStrategy, roundingRadius);
    }

    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public String loadResource(String resourceId) {
        // The Context comes from Koin's root scope, so Koin must already hold a Context before the
        // first call.
        String url = buildCmsUrl((Context) getKoin().getScopeRegistry().getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null), resourceId);
        // A null URL becomes an empty string for ResourceSource callers.
        return url == null ? "" : url;
    }

    public static String buildCmsUrl(Context context, String pictureId) {
        if (context == null) {
            return null;
        }
        Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
        return joinPictureUrl(configuration != null ? configuration.getEndpointUrl("cms") : null, getPictureSize(context), pictureId);
    }

    public static String buildPictureUrl(Context context, String pictureId, String size) {
        if (context == null) {
            return null;
        }
        Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
        return joinPictureUrl(configuration != null ? configuration.getEndpointUrl("cms") : null, size, pictureId);
    }

    public static String joinPictureUrl(String baseUrl, String size, String pictureId) {
        if (baseUrl == null || pictureId == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        // Exactly one slash goes between the base and the path, so a base of B or B/ both give
        // B/picture/medium/42.
        sb.append(StringsKt.endsWith(baseUrl, "/", false) ? "picture/" : "/picture/");
        sb.append(size);
        sb.append("/");
        sb.append(pictureId);
        return sb.toString();
    }

    public static String getPictureSize(Context context) {
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        // 640 dpi or more gives original, 321 to 639 gives medium, and 320 or less gives small;
        // for example, 480 dpi is medium and 320 is small.
        return densityDpi >= 640 ? "original" : densityDpi > 320 ? "medium" : "small";
    }

    public static void loadImage(ImageView imageView, ContentLoadingProgressBar progressBar, String url, com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy, int roundingRadius) {
        // The bar is shown before the configuration check, so the early return has to hide it
        // again.
        progressBar.show();
        if (ConfigurationManager.INSTANCE.getConfiguration() == null) {
            progressBar.hide();
            return;
        }
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(diskCacheStrategy);
        // A radius of 0 or less applies neither transform.
        if (roundingRadius > 0) {
            // CenterCrop runs first, so the corners are cut on the cropped edges; RoundedCorners
            // takes its radius in pixels, which Dimens.dpToPx can give for a dp radius.
            com.bumptech.glide.request.BaseRequestOptions transformed = requestOptions.transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(roundingRadius));
            requestOptions = (com.bumptech.glide.request.RequestOptions) transformed;
        }
        // Glide ties the request to the view's Context, and into replaces any earlier request on
        // this view.
        com.bumptech.glide.Glide.with(imageView.getContext()).load(url).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).listener(new ProgressHideListener(progressBar)).into(imageView);
    }

    public static void loadImage(ImageView imageView, ContentLoadingProgressBar progressBar, String url, com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        loadImage(imageView, progressBar, url, diskCacheStrategy, 0);
    }

    public static void loadImageByResourceId(ImageView imageView, ContentLoadingProgressBar progressBar, String pictureId, com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        loadImageByResourceId(imageView, progressBar, pictureId, diskCacheStrategy, 0);
    }

    public static void loadImageByResourceId(ImageView imageView, ContentLoadingProgressBar progressBar, String pictureId, com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy, int roundingRadius) {
        // The URL uses the density bucket of the view's own Context; loading then proceeds as in
        // loadImage.
        loadImage(imageView, progressBar, buildCmsUrl(imageView.getContext(), pictureId), diskCacheStrategy, roundingRadius);
    }
}
