/*
 * Turns a geofence error code into a message string. Codes 1000, 1001 and 1002 have fixed
 * messages, and any other code gets a generic message that includes the number. Code 1000 also
 * runs a fallback: saved old locations move into the fallback store, and their parsed form is
 * passed to ie.imobile.extremepush.network.c.
 */
package melnotro.geo;

import android.content.Context;
import android.text.TextUtils;

import app.pririza.PririZa;
import app.pririza.LogUtils;
import app.push.ResponseParser;

public abstract class GeofenceErrors {
    public static String getErrorMessage(Context context, int errorCode) {
        if (errorCode == 1000) {
            try {
                // The fallback runs only when old locations are stored. They are copied to the
                // fallback store and cleared before the fallback is read back and parsed. Any
                // exception is only logged, and the message is still returned.
                if (!TextUtils.isEmpty(PririZa.getOldLocations(context))) {
                    PririZa.setFallbackLocations(PririZa.getOldLocations(context), context);
                    PririZa.setOldLocations(context, null);
                    new ie.imobile.extremepush.network.c(context.getApplicationContext()).d(ResponseParser.parseLocations(PririZa.getFallbackLocations(context), context));
                }
            } catch (Exception unused) {
                LogUtils.logDebug("Geofence", "Did not initialise fallback procedure");
            }
            return "Geofence not available";
        }
        if (errorCode == 1001) {
            return "Too many geofences";
        }
        if (errorCode == 1002) {
            return "Too many pending intents";
        }
        // For example, code 7 returns "Unknown geofence error. Code = 7".
        return "Unknown geofence error. Code = " + errorCode;
    }
}
