/*
 * Turns an icon path and an optional placeholder resource id into an ImageSource. A path is
 * prefixed with the "iconFileServer" endpoint, which is read from Configuration on every call.
 * Subclasses supply the enabled flag and call createImageSource, which defers to buildImageSource.
 */
package app.icon;

import fortuna.core.config.data.Configuration;

import app.icon.ImageSource.EmptyImage;
import app.icon.ImageSource.ResourceImage;
import app.icon.ImageSource.UrlImage;

import kotlin.jvm.internal.Intrinsics;

public abstract class ImageSourceProvider {

    public final Configuration configuration;

    public ImageSourceProvider(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "config");
        this.configuration = configuration;
    }

    public ImageSource createImageSource(String iconPath, Integer placeholder, boolean enabled) {
        return buildImageSource(iconPath, placeholder, enabled);
    }

    // Disabled yields no image; otherwise the server icon wins over the placeholder resource.
    public final ImageSource buildImageSource(String iconPath, Integer placeholder, boolean enabled) {
        // With enabled true and path "x.png", the result is UrlImage(server + "original/x.png",
        // placeholder). With a null path and placeholder 5 it is ResourceImage(5). With both null
        // it is EMPTY.
        return !enabled ? EmptyImage.EMPTY : iconPath != null ? new UrlImage(getIconServerUrl() + "original/" + iconPath, placeholder) : placeholder != null ? new ResourceImage(placeholder.intValue()) : EmptyImage.EMPTY;
    }

    public final String getIconServerUrl() {
        // The endpoint value is joined directly to "original/", so any separator must already be
        // part of it.
        return this.configuration.getEndpointUrl("iconFileServer");
    }
}
