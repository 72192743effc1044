/*
 * Decides whether location features may run: the geo feature must be enabled in PririZa and both
 * coarse and fine location permissions must be held. Below API 23 the plain permission check
 * decides. From API 23, ContextCompat is used. If that method is missing, the code instead tries
 * to register a location update through the connector's API client and treats success as granted.
 * isLocationEnabled reports whether the GPS or network provider is on.
 */
package app.pririza;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;

import com.google.android.gms.location.LocationRequest;

import melnotro.connector.ConnectorHolder;

import ie.imobile.extremepush.location.GeoLocationService;

public abstract class LocationPermissionChecker {
    public static String logTag = "i";
    public static PendingIntent locationPendingIntent;

    public static boolean hasLocationPermission(Context context) {
        // A result of 0 means the permission is granted. These two results are used only in the
        // branch below API 23.
        boolean coarseLocationGranted = context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0;
        boolean fineLocationGranted = context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
        if (!PririZa.isGeoEnabled(context)) {
            LogUtils.logDebug(logTag, "Location functionality not enabled in PushConnector");
            return false;
        } else if (Build.VERSION.SDK_INT < 23) {
            if (coarseLocationGranted && fineLocationGranted) {
                LogUtils.logDebug(logTag, "Android < 23: Location permissions configured correctly");
                return true;
            }
            LogUtils.logDebug(logTag, "Android < 23: Location permissions not configured correctly");
            return false;
        } else {
            try {
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0 && androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    LogUtils.logDebug(logTag, "Android >= 23: Location permissions granted");
                    return true;
                }
                LogUtils.logDebug(logTag, "Android >= 23: Location permissions not granted");
                return false;
            } catch (NoSuchMethodError e) {
                // Older support library: probe the permission by requesting a location update
                try {
                    LocationRequest locationRequest = LocationRequest.n();
                    locationRequest.O(105);
                    locationRequest.M(1L);
                    Intent intent = new Intent(context, GeoLocationService.class);
                    intent.setAction("location_permission_check");
                    // The pending intent is stored in the static field, replacing any earlier one.
                    // Its action string marks it as a permission check for GeoLocationService.
                    locationPendingIntent = PendingIntent.getService(context, 0, intent, 201326592);
                    // If the connector is not initialised or its client check fails, false is
                    // returned without making the request.
                    if (!ConnectorHolder.isInitialized() || !ConnectorHolder.getInstance().getApiClient().j()) {
                        LogUtils.logDebug(logTag, "Android >= 23: Support-v4 < 23, GoogleApiClient not connected");
                        return false;
                    }
                    com.google.android.gms.location.LocationServices.b.a(ConnectorHolder.getInstance().getApiClient(), locationRequest, locationPendingIntent);
                    LogUtils.logDebug(logTag, "Android >= 23: Support-v4 < 23 but location permissions granted");
                    return true;
                } catch (Exception e2) {
                    LogUtils.logDebug(logTag, "Android >= 23: Support-v4 < 23 and location permissions manually revoked by user");
                    return false;
                }
            }
        }
    }

    /**
     * "gps" and "network" are the LocationManager provider names; no other provider is checked.
     */
    public static boolean isLocationEnabled(LocationManager locationManager) {
        return locationManager.isProviderEnabled("gps") || locationManager.isProviderEnabled("network");
    }
}
