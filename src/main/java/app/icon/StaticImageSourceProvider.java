/*
 * Provider whose caller passes the enabled flag directly; createUnguardedImageSource forwards all
 * three arguments unchanged to the base createImageSource.
 */
package app.icon;

import fortuna.core.config.data.Configuration;

public final class StaticImageSourceProvider extends ImageSourceProvider {
    public StaticImageSourceProvider(Configuration configuration) {
        super(configuration);
    }

    public final ImageSource createUnguardedImageSource(String iconPath, Integer placeholder, boolean enabled) {
        return super.createImageSource(iconPath, placeholder, enabled);
    }
}
