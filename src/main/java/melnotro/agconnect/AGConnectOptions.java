/*
 * Read-only connect configuration: app id, context, source type and keyed string lookup.
 */
package melnotro.agconnect;

import android.content.Context;

public interface AGConnectOptions {
    String getAppId();

    Context getContext();

    SourceType getSourceType();

    String getString(String key);
}
