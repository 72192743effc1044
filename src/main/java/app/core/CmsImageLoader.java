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

public final class CmsImageLoader implements ResourceSource, org.koin.core.component.KoinComponent {

    public static final CmsImageLoader INSTANCE = new CmsImageLoader();

    public static void loadImage$default(CmsImageLoader imageLoader, ImageView imageView, ContentLoadingProgressBar progressBar, String url, com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy, int roundingRadius, int mask, Object marker) {
        if ((mask & 16) != 0) {
            roundingRadius = 0;
        }
        imageLoader.loadImage(imageView, progressBar, url, diskCacheStrategy, roundingRadius);
    }

    public static void loadImageByResourceId$default(CmsImageLoader imageLoader, ImageView imageView, ContentLoadingProgressBar progressBar, String pictureId, com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy, int roundingRadius, int mask, Object marker) {
        if ((mask & 16) != 0) {
            roundingRadius = 0;
        }
        imageLoader.loadImageByResourceId(imageView, progressBar, pictureId, diskCacheStrategy, roundingRadius);
    }

    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.a_3.a(this);
    }

    @Override
    public String loadResource(String resourceId) {
        String url = buildCmsUrl((Context) getKoin().i().e().e(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null), resourceId);
        return url == null ? "" : url;
    }

    public final String buildCmsUrl(Context context, String pictureId) {
        if (context == null) {
            return null;
        }
        Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
        return joinPictureUrl(configuration != null ? configuration.getEndpointUrl("cms") : null, getPictureSize(context), pictureId);
    }

    public final String buildPictureUrl(Context context, String pictureId, String size) {
        if (context == null) {
            return null;
        }
        Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
        return joinPictureUrl(configuration != null ? configuration.getEndpointUrl("cms") : null, size, pictureId);
    }

    public final String joinPictureUrl(String baseUrl, String size, String pictureId) {
        if (baseUrl == null || pictureId == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        sb.append(StringsKt.endsWith$default(baseUrl, "/", false, 2, null) ? "picture/" : "/picture/");
        sb.append(size);
        sb.append("/");
        sb.append(pictureId);
        return sb.toString();
    }

    public final String getPictureSize(Context context) {
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        return densityDpi >= 640 ? "original" : densityDpi > 320 ? "medium" : "small";
    }

    public final void loadImage(ImageView imageView, ContentLoadingProgressBar progressBar, String url, com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy, int roundingRadius) {
        progressBar.j();
        if (ConfigurationManager.INSTANCE.getConfiguration() == null) {
            return;
        }
        com.bumptech.glide.request.RequestOptions requestOptions = (com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().e(diskCacheStrategy);
        if (roundingRadius > 0) {
            com.bumptech.glide.request.BaseRequestOptions transformed = requestOptions.h0(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new a0(roundingRadius));
            requestOptions = (com.bumptech.glide.request.RequestOptions) transformed;
        }
        com.bumptech.glide.a_2.t(imageView.getContext()).u(url).a(requestOptions).E0(DrawableTransitionOptions.withCrossFade()).y0(new ProgressHideListener(progressBar)).w0(imageView);
    }

    public final void loadImageByResourceId(ImageView imageView, ContentLoadingProgressBar progressBar, String pictureId, com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy, int roundingRadius) {
        loadImage(imageView, progressBar, buildCmsUrl(imageView.getContext(), pictureId), diskCacheStrategy, roundingRadius);
    }
}
