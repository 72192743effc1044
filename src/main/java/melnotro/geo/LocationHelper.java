/*
 * Asks the fused location provider for periodic location deliveries once location permission
 * exists. requestLocation is the entry point: it records the application context and retries on a
 * delay while permission is missing. After that it calls scheduleLocationChecks, and then
 * scheduleLocationUpdates unless low-power geo is on or the update interval is not positive. Both
 * scheduling methods send results through a PendingIntent, to GeoLocationBroadcastReceiver on API
 * 26 and later or to GeoLocationService before that. Neither registers anything while the Google
 * API client is disconnected. One static retry counter is shared by all calls.
 */
package melnotro.geo;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Handler;

import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import app.context.PushConnector;
import app.pririza.PririZa;
import app.pririza.LocationPermissionChecker;
import app.pririza.LogUtils;
import melnotro.googleapi.GoogleApiClientManager;

import ie.imobile.extremepush.location.GeoLocationBroadcastReceiver;
import ie.imobile.extremepush.location.GeoLocationService;

import java.lang.ref.WeakReference;

/**
 * Every instance shares the static retry counter, so retries started from different places count
 * against the same limit.
 */
public class LocationHelper {
    public static final String TAG = "a";
    /**
     * Starts null and is created by getInstance on first use.
     */
    public static LocationHelper instance = null;
    /**
     * Number of delayed permission retries already made; requestLocation resets it to 0 once
     * permission is present or once the limit of 3 is reached.
     */
    public static int retryCount = 0;

    public static int getRetryCount() {
        return retryCount;
    }

    /**
     * Stores count and returns it unchanged, so setRetryCount(0) returns 0.
     */
    public static int setRetryCount(int count) {
        retryCount = count;
        return count;
    }

    /**
     * Post-increment: returns the value from before adding one, so with retryCount at 2 it returns
     * 2 and leaves 3.
     */
    public static int incrementRetryCount() {
        int previous = retryCount;
        retryCount = previous + 1;
        return previous;
    }

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    /**
     * Returns the fused provider's last location only when the Google API client is both available
     * and connected. Otherwise, or if the call throws, it returns null, so callers must handle
     * null.
     */
    public Location getLastKnownLocation() {
        try {
            if (GoogleApiClientManager.isAvailable()) {
                if (GoogleApiClientManager.getInstance().getClient().isConnected()) {
                    LogUtils.logDebug(TAG, "Google API Connected - getLastKnownLocation");
                    FusedLocationProviderApi fusedLocationApi = LocationServices.FusedLocationApi;
                    return fusedLocationApi.getLastLocation(GoogleApiClientManager.getInstance().getClient());
                }
                LogUtils.logDebug(TAG, "Google API NOT Connected - getLastKnownLocation");
                return null;
            }
            return null;
        } catch (Exception e) {
            // From API 23 on, the exception may come from a revoked runtime permission, so only
            // there is that hint logged before the exception message.
            if (Build.VERSION.SDK_INT >= 23) {
                LogUtils.logDebug(TAG, "Location runtime permission revoked?");
            }
            LogUtils.logError(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * checkInterval is multiplied by 1000 to give the retry delay in milliseconds (15 gives 15000
     * ms) and is passed on to scheduleLocationChecks, which treats it as minutes. updateInterval
     * is in seconds, and 0 or less skips scheduleLocationUpdates. new Handler() posts to the
     * Looper of the calling thread.
     */
    public void requestLocation(final Context context, final long checkInterval, final float displacement, final long updateInterval) {
        if (context != null) {
            PushConnector.applicationContextRef = new WeakReference<>(context.getApplicationContext());
        }
        if (!LocationPermissionChecker.hasLocationPermission(context)) {
            // Before API 23, permissions are granted at install time, so a missing permission
            // there is final and no retry is posted.
            if (Build.VERSION.SDK_INT < 23) {
                return;
            }
            // Retry up to three times while the location permission is missing
            new Handler().postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    // Trace with the permission never granted: successive runs see the counts 0, 1
                    // and 2; each increments the count and calls requestLocation again, which
                    // posts the next run. The fourth run sees 3, resets the counter to 0 and
                    // stops. That makes three retries after the first attempt.
                    if (LocationHelper.getRetryCount() < 3) {
                        LocationHelper.incrementRetryCount();
                        LogUtils.logDebug(LocationHelper.TAG, "Retrying location check");
                        LocationHelper.this.requestLocation(context, checkInterval, displacement, updateInterval);
                        return;
                    }
                    LocationHelper.setRetryCount(0);
                }
            }, checkInterval * 1000);
            return;
        }
        // Permission is present, so the retry budget is restored for any later cycle of missing
        // permission.
        retryCount = 0;
        scheduleLocationChecks(context, checkInterval, displacement);
        // Checks are scheduled whenever permission exists. The faster update stream is added only
        // when low-power geo is off and updateInterval is positive.
        if (PririZa.isLowPowerGeo(context) || updateInterval <= 0) {
            return;
        }
        scheduleLocationUpdates(context, updateInterval);
    }

    /**
     * Registers a fused-provider request that delivers updates every intervalSeconds to a
     * PendingIntent with action "location_update". Nothing is registered while the Google API
     * client is disconnected, and any exception is logged rather than thrown.
     */
    public final void scheduleLocationUpdates(Context context, long intervalSeconds) {
        PendingIntent service;
        try {
            LocationRequest request = LocationRequest.create();
            request.setPriority(102);
            // Converts seconds to milliseconds, so 30 becomes 30000.
            request.setInterval(intervalSeconds * 1000);
            // Both branches use request code 0 and the same flags as scheduleLocationChecks. The
            // different action makes the intents compare unequal, so the two PendingIntents stay
            // separate and do not replace each other.
            if (Build.VERSION.SDK_INT >= 26) {
                Intent intent = new Intent(context, (Class<?>) GeoLocationBroadcastReceiver.class);
                intent.setAction("location_update");
                service = PendingIntent.getBroadcast(context, 0, intent, 134217728);
            } else {
                Intent intent2 = new Intent(context, (Class<?>) GeoLocationService.class);
                intent2.setAction("location_update");
                service = PendingIntent.getService(context, 0, intent2, 134217728);
            }
            if (GoogleApiClientManager.getInstance().getClient().isConnected()) {
                LogUtils.logDebug(TAG, "Google API Connected - setLocationCheckRate");
                FusedLocationProviderApi fusedLocationApi = LocationServices.FusedLocationApi;
                fusedLocationApi.requestLocationUpdates(GoogleApiClientManager.getInstance().getClient(), request, service);
                return;
            }
            LogUtils.logDebug(TAG, "Google API NOT Connected - setLocationCheckRate");
        } catch (Exception e) {
            if (Build.VERSION.SDK_INT >= 23) {
                LogUtils.logDebug(TAG, "Location runtime permission revoked?");
            }
            LogUtils.logError(TAG, e.getMessage());
        }
    }

    /**
     * Registers the slower check request. intervalMinutes sets the period, displacement sets the
     * minimum movement in metres between deliveries, and results go to a PendingIntent with action
     * "location_check".
     */
    public final void scheduleLocationChecks(Context context, long intervalMinutes, float displacement) {
        PendingIntent service;
        try {
            LocationRequest request = LocationRequest.create();
            request.setPriority(104);
            // Converts minutes to milliseconds and sets the fastest interval to half of that; 10
            // minutes gives 600000 ms with a fastest interval of 300000 ms.
            long intervalMillis = intervalMinutes * 60000;
            request.setInterval(intervalMillis);
            request.setFastestInterval(intervalMillis / 2);
            request.setSmallestDisplacement(displacement);
            // Chooses between receiver and service the same way scheduleLocationUpdates does; only
            // the action differs.
            if (Build.VERSION.SDK_INT >= 26) {
                Intent intent = new Intent(context, (Class<?>) GeoLocationBroadcastReceiver.class);
                intent.setAction("location_check");
                service = PendingIntent.getBroadcast(context, 0, intent, 134217728);
            } else {
                Intent intent2 = new Intent(context, (Class<?>) GeoLocationService.class);
                intent2.setAction("location_check");
                service = PendingIntent.getService(context, 0, intent2, 134217728);
            }
            // Without a connected client nothing is registered, a log line is written, and no
            // retry follows.
            if (GoogleApiClientManager.getInstance().getClient().isConnected()) {
                LogUtils.logDebug(TAG, "Google API Connected - setLocationCheckUpdates");
                FusedLocationProviderApi fusedLocationApi = LocationServices.FusedLocationApi;
                fusedLocationApi.requestLocationUpdates(GoogleApiClientManager.getInstance().getClient(), request, service);
                return;
            }
            LogUtils.logDebug(TAG, "Google API NOT Connected - setLocationCheckUpdates");
        } catch (Exception e) {
            if (Build.VERSION.SDK_INT >= 23) {
                LogUtils.logDebug(TAG, "Location runtime permission revoked?");
            }
            LogUtils.logError(TAG, e.getMessage());
        }
    }
}
