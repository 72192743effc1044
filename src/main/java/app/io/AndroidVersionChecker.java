/*
 * Reports whether the device's Android API level meets a minimum taken from the configuration, for
 * callers that use the VersionSupportChecker contract.
 */
package app.io;

import android.os.Build;

import fortuna.core.config.data.Configuration;

public final class AndroidVersionChecker implements VersionSupportChecker {
    public final Configuration configuration;

    public AndroidVersionChecker(Configuration configuration) {
        this.configuration = configuration;
    }

    @Override
    public boolean isSupported() {
        int minSdk;
        Integer lastSupportedVersion;
        Configuration configuration2 = this.configuration;
        // A null configuration or a missing value sets the minimum to 0, so every device passes.
        // With a configured 26, API 25 fails and API 26 passes.
        if (configuration2 == null || (lastSupportedVersion = configuration2.getLastSupportedAndroidApiVersion()) == null) {
            minSdk = 0;
        } else {
            minSdk = lastSupportedVersion;
        }
        return Build.VERSION.SDK_INT >= minSdk;
    }
}
