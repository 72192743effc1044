/*
 * Starts GeoLocationService for the given context: on API 26 and later the call goes through
 * ie.imobile.extremepush.location.a_2, and before that through Context.startService.
 */
package melnotro.geo;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.pririza.LogUtils;

import ie.imobile.extremepush.location.GeoLocationService;

public abstract class GeoServiceStarter {
    public static String TAG = "b";

    public static void startGeoService(Context context) {
        Intent intent = new Intent(context, (Class<?>) GeoLocationService.class);
        intent.addFlags(268435456);
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                ie.imobile.extremepush.location.a_2.c().f(context);
            } else {
                context.startService(intent);
            }
        } catch (SecurityException unused) {
            // Only a SecurityException is caught, and it is only logged, so a refused start leaves
            // the service stopped without the caller knowing; other exceptions propagate.
            LogUtils.logDebug(TAG, "Problem starting service");
        }
    }
}
