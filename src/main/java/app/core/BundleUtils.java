/*
 * Reads an int from an Android Bundle, giving null instead of a default when the key is absent.
 */
package app.core;

import android.os.Bundle;

public abstract class BundleUtils {

    public static final Integer getIntOrNull(Bundle bundle, String key) {
        return bundle.containsKey(key) ? Integer.valueOf(bundle.getInt(key)) : null;
    }
}
