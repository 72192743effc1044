/*
 * Keeps the settings of a push and notification library in the private SharedPreferences file
 * "gcmlib_pref" and reads them back through static getters and setters. Every accessor first calls
 * isContextUsable, which rejects a null context or one whose getSharedPreferences call throws.
 * When a context is rejected, getters return a fixed fallback value and setters write nothing.
 * Setters use apply, so the file is written in the background, while a later read in the same
 * process already sees the new value. getCurrentId and getUserId prefer the application context
 * held by PushConnector, and setInboxMessages relies on both of them to decide whether to write.
 */
package app.pririza;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;

import app.context.PushConnector;

import java.text.Collator;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * The class is abstract and has only static members, so callers use it without creating an
 * instance.
 */
@SuppressWarnings({"unused"})
public abstract class PririZa {

    // Tag passed to every LogUtils.logDebug call in this class.
    public static final String logTag = "q";

    // Process-wide reference to the Intent most recently given to setIntent. It is not persisted
    // and stays null until setIntent is called.
    public static Intent lastIntent;

    // Returns 1000 both when no limit is stored and when the context is rejected, so callers
    // always get a positive limit.
    public static int getImportStoreLimit(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getInt("SHARED_IMP_STORE_LIMIT", 1000) : 1000;
    }

    // The key contains spaces and must match getCurrentDeviceLatitude exactly. The value is stored
    // as text and nothing checks that it is numeric.
    public static void setCurrentDeviceLatitude(String deviceLatitude, Context context) {
        if (isContextUsable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("current device latitude", deviceLatitude);
            editor.apply();
        }
    }

    // Returns "" both when no latitude is stored and when the context is rejected, so callers
    // cannot tell the two cases apart.
    public static String getCurrentDeviceLatitude(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("current device latitude", "") : "";
    }

    // Batching stays off unless the flag was explicitly stored as true.
    public static boolean isImportBatchingEnabled(Context context) {
        return isContextUsable(context) && context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_PROPERTY_IMP_BATCHING", false);
    }

    // The raw TreeSet reaches putStringSet through an unchecked conversion, so its elements are
    // expected to be Strings. getIbeaconUuids reads them back into a fresh set ordered by the
    // collator.
    public static void setIbeaconUuids(TreeSet uuids, Context context) {
        if (isContextUsable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putStringSet("ibeacon_uuids", uuids);
            editor.apply();
        }
    }

    // A default-true flag: it returns true when nothing is stored and also when the context is
    // rejected, unlike the default-false flags that return false in that case.
    public static boolean isInAppEnabled(Context context) {
        return !isContextUsable(context) || context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("inapp_enabled", true);
    }

    // The badge arrives as text and is stored as an int. On a NumberFormatException, which
    // includes a null badge, only a debug line is logged and apply commits an empty edit, so the
    // earlier badge stays. Example: "5" stores 5, while "5a" leaves the old value in place.
    public static void setInboxBadge(String badge, Context context) {
        if (isContextUsable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            try {
                int iBadge = Integer.parseInt(badge);
                editor.putInt("SHARED_INBOX_BADGE", iBadge);
            } catch (NumberFormatException e) {
                LogUtils.logDebug(logTag, "Failed to parse inbox badge");
            }
            editor.apply();
        }
    }

    // Returns 0 when no badge is stored or the context is rejected.
    public static int getInboxBadge(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getInt("SHARED_INBOX_BADGE", 0) : 0;
    }

    // Stores the HTML together with a timestamp in whole seconds from currentTimeMillis / 1000
    // (for example, 12345 ms becomes 12). Both values go through one editor, so a single apply
    // writes them together.
    public static void setInboxHtml(String html, Context context) {
        if (isContextUsable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("SHARED_INBOX_HTML", html);
            editor.putLong("SHARED_INBOX_LAST_UPDATED", System.currentTimeMillis() / 1000);
            editor.apply();
        }
    }

    // Returns false unless SHARED_INBOX_ENABLED was stored as true.
    public static boolean isInboxEnabled(Context context) {
        return isContextUsable(context) && context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_INBOX_ENABLED", false);
    }

    // The interval is stored exactly as given. This method sets no unit and does no range check.
    public static void setInboxInvalidationInterval(long interval, Context context) {
        if (isContextUsable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putLong("SHARED_INBOX_INVALIDATION_INTERVAL", interval);
            editor.apply();
        }
    }

    // Returns false unless SHARED_INBOX_FULLSCREEN was stored as true.
    public static boolean isInboxFullscreen(Context context) {
        return isContextUsable(context) && context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_INBOX_FULLSCREEN", false);
    }

    // Both ids default to "", so when neither has been stored they compare equal and the messages
    // are still written. When the ids differ, the call returns silently without logging.
    public static void setInboxMessages(String messages, Context context) {
        // Messages are stored only while the current id matches the user id
        if (isContextUsable(context) && PririZa.getCurrentId(context).equals(PririZa.getUserId(context))) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("SHARED_INBOX_MESSAGES", messages);
            editor.apply();
        }
    }

    // Returns "" when no HTML is stored or the context is rejected.
    public static String getInboxHtml(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_INBOX_HTML", "") : "";
    }

    // Stores the URL as given, with no format check.
    public static void setInboxUrl(String url, Context context) {
        if (isContextUsable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("SHARED_INBOX_URL", url);
            editor.apply();
        }
    }

    // Returns "" when no messages have been stored, which includes every call made while
    // setInboxMessages refused to write because the ids differed.
    public static String getInboxMessages(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_INBOX_MESSAGES", "") : "";
    }

    // The same fallback sentence is returned when the key is absent and when the context is
    // rejected.
    public static String getInboxUnavailableMessage(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_INBOX_UNAVAILABLE_MESSAGE", "Not available. Please re-open app when Internet access is restored.") : "Not available. Please re-open app when Internet access is restored.";
    }

    // The coordinates are narrowed from double to float, which keeps about seven significant
    // digits (for example, 12.3456789 comes back as about 12.345679). location must not be null.
    // The keys are the same ones setCachedLocation writes.
    public static void setSavedLocation(Location location, Context context) {
        if (isContextUsable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putFloat("shared_location_latitude", (float) location.getLatitude());
            editor.putFloat("shared_location_longitude", (float) location.getLongitude());
            editor.apply();
        }
    }

    // Writes the same two keys as setSavedLocation, so the saved and cached locations are one
    // stored pair and each call overwrites the other.
    public static void setCachedLocation(Location location, Context context) {
        if (isContextUsable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putFloat("shared_location_latitude", (float) location.getLatitude());
            editor.putFloat("shared_location_longitude", (float) location.getLongitude());
            editor.apply();
        }
    }

    // Builds a new Location with the provider "SharedPrefs" on each call. Missing keys read as 0,
    // so an unset location looks like the point at latitude 0, longitude 0. null is returned only
    // when the context is rejected.
    public static Location getSavedLocation(Context context){
        if (isContextUsable(context)) {
            SharedPreferences prefs = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
            float latitude = prefs.getFloat("shared_location_latitude", 0);
            float longitude = prefs.getFloat("shared_location_longitude", 0);

            Location location = new Location("SharedPrefs");
            location.setLatitude(latitude);
            location.setLongitude(longitude);

            return location;
        } else {
            return null;
        }
    }

    // Replaces the static reference. Only the reference is stored, so later changes to the
    // Intent's extras are visible through lastIntent.
    public static void setIntent(Intent intent) {
        lastIntent = intent;
    }

    // Reads the same keys as getSavedLocation and builds the result the same way, so the two
    // getters return equal coordinates.
    public static Location getCachedLocation(Context context) {
        if (isContextUsable(context)) {
            SharedPreferences prefs = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
            float latitude = prefs.getFloat("shared_location_latitude", 0);
            float longitude = prefs.getFloat("shared_location_longitude", 0);

            Location location = new Location("SharedPrefs");
            location.setLatitude(latitude);
            location.setLongitude(longitude);

            return location;
        } else {
            return null;
        }
    }

    // Unlike most setters here, the context comes first. The string is stored as given, and
    // getOldLocations reads it back with null as the default.
    public static void setOldLocations(Context context, String locations) {
        if (isContextUsable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("old_locations", locations);
            editor.apply();
        }
    }

    // Returns 30 when nothing is stored or the context is rejected. No unit is attached in this
    // class.
    public static long getLocationCheckTimeout(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getLong("location_check_timeout", 30) : 30;
    }

    // Writes the flag that isPromptTurnLocationEnabled reads. That getter treats a missing flag as
    // true, so only an explicit false turns the prompt off.
    public static void setPromptTurnLocation(Context context, boolean enabled) {
        if (isContextUsable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("prompt_turn_location", enabled);
            editor.apply();
        }
    }

    // Returns 500 when no distance is stored or the context is rejected.
    public static float getLocationDistance(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getFloat("location_distance", 500) : 500;
    }

    // The parameter value is stored under SHARED_PUSH_PRIVATE, and getPushPrivate reads it back
    // with null as the default.
    public static void setPushPrivate(String storeUrl, Context context) {
        if (isContextUsable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("SHARED_PUSH_PRIVATE", storeUrl);
            editor.apply();
        }
    }

    // Returns 30 when nothing is stored or the context is rejected.
    public static long getLocationUpdateTimeout(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getLong("location_update_timeout", 30) : 30;
    }

    // getPushPublic reads this value back and returns null when it was never set.
    public static void setPushPublic(String pushPublic, Context context) {
        if (isContextUsable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("SHARED_PUSH_PUBLIC", pushPublic);
            editor.apply();
        }
    }

    // Returns false unless intent logging was stored as true.
    public static boolean isLogIntentsEnabled(Context context) {
        return isContextUsable(context) && context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("shared_log_intents_enabled", false);
    }

    // getAppVersion returns 30 until a version has been written here.
    public static void setAppVersion(Context context, int appVersion) {
        if (isContextUsable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putInt("SHARED_PROPERTY_APP_VERSION", appVersion);
            editor.apply();
        }
    }

    // Returns true if either the admin flag or the general logs flag is set.
    // setAdminLogsEnabled(false) therefore leaves logging on while shared_logs_enabled is still
    // true.
    public static boolean isLoggingEnabled(Context context) {
        if(isContextUsable(context)) {
            SharedPreferences prefs = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
            return prefs.getBoolean("shared_admin_logs_enabled", false) || prefs.getBoolean("shared_logs_enabled", false);
        } else {
            return false;
        }
    }

    // getRegistrationIid reads this value back and returns "" when it was never set.
    public static void setRegistrationIid(String registrationIid, Context context) {
        if (isContextUsable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("registration_iid", registrationIid);
            editor.apply();
        }
    }

    // Returns false unless low_power_geo was stored as true.
    public static boolean isLowPowerGeo(Context context) {
        return isContextUsable(context) && context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("low_power_geo", false);
    }

    // Context comes first here. getServerDeviceId reads the value back with "" as the default.
    public static void setServerDeviceId(Context context, String serverDeviceId) {
        if (isContextUsable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("server_device_id", serverDeviceId);
            editor.apply();
        }
    }

    // Resolution order: a non-empty SHARED_NOTIFICATION_ACTIVITY, then main_activity, then null.
    // TextUtils.isEmpty treats null and "" the same way, so a stored empty activity also falls
    // through. Example: activity "" and main_activity "X" gives "X".
    public static String getNotificationTarget(Context context) {
        if (!isContextUsable(context)) {
            return null;
        }
        String activityString = getNotificationActivity(context);

        if (!TextUtils.isEmpty(activityString)) {
            return activityString;
        }

        SharedPreferences prefs = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
        return prefs.getString("main_activity", null);
    }

    // getServerUrl reads the URL back and returns "" when it was never set.
    public static void setServerUrl(String serverUrl, Context context) {
        if (isContextUsable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("server_url", serverUrl);
            editor.apply();
        }
    }

    // Returns false unless notification dots were stored as true.
    public static boolean isNotificationDotsEnabled(Context context) {
        return isContextUsable(context) && context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_NOTIFICATION_DOTS_ENABLED",false);
    }

    // The status is stored as a string. getSubscriptionStatus defaults to the string "1", not to a
    // number.
    public static void setSubscriptionStatus(String status, Context context) {
        if (isContextUsable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("SHARED_SUBSCRIPTION_STATUS", status);
            editor.apply();
        }
    }

    // Returns null when no default activity is stored or the context is rejected.
    public static String getNotificationDefaultActivity(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("shared_notification_default_activity", null) : null;
    }

    // Returns null when unset. getNotificationTarget calls this first and falls back to
    // main_activity.
    public static String getNotificationActivity(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_NOTIFICATION_ACTIVITY", null) : null;
    }

    // Returns null when no sounds are stored or the context is rejected.
    public static String getNotificationSounds(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_NOTIFICATION_SOUNDS", null) : null;
    }

    // Returns a raw Set, or null both when the key is absent and when the context is rejected, so
    // callers must check for null.
    public static Set GetNotificationWhitelist(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getStringSet("shared_notification_whitelist", null) : null;
    }

    // Returns null rather than "" when unset, unlike most string getters in this class.
    public static String getOldLocations(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("old_locations", null) : null;
    }

    // Returns "" when no channel is stored or the context is rejected.
    public static String getOwnDefaultChannel(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_OWN_DEFAULT_CHANNEL", "") : "";
    }

    // Returns false unless the own-channel flag was stored as true.
    public static boolean isUsingOwnNotificationChannel(Context context) {
        return isContextUsable(context) && context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_USING_OWN_NOTIFICATION_CHANNEL", false);
    }

    // The guard that every other accessor calls. A null context logs and returns false. Otherwise
    // the preferences lookup is run and toString is called only to force it; any exception is
    // logged and turns into false. Callers then call getSharedPreferences again themselves.
    public static boolean isContextUsable(Context context) {
        if (context == null) {
            LogUtils.logDebug(logTag, "Check Context context null");
            return false;
        }

        try {
            context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).toString();
        } catch (Exception e) {
            LogUtils.logDebug(logTag, e.getMessage());
            return false;
        }

        return true;
    }

    // Returns "" when no priority channel is stored or the context is rejected.
    public static String getOwnPriorityChannel(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_OWN_PRIORITY_CHANNEL", "") : "";
    }

    // Returns false unless activity_state was stored as true.
    public static boolean isActivityStateOn(Context context) {
        return isContextUsable(context) && context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("activity_state", false);
    }

    // A default-true flag: it returns true when unset and also when the context is rejected.
    // setPromptTurnLocation(false) is the only way to get false.
    public static boolean isPromptTurnLocationEnabled(Context context) {
        return !isContextUsable(context) || context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("prompt_turn_location", true);
    }

    // Returns "" when no value is stored or the context is rejected.
    public static String getAdid(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_ADID", "") : "";
    }

    // Returns an empty HashSet when the key is absent but null when the context is rejected, so
    // callers must handle both results.
    public static Set getPublicKeys(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getStringSet("SHARED_PUBLIC_KEYS", new HashSet<String>()) : null;
    }

    // Returns "" when no app key is stored or the context is rejected.
    public static String getServerAppKey(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("server_app_key", "") : "";
    }

    // The try/catch turns any exception from the read into false, for example a ClassCastException
    // when the key holds a non-boolean value.
    public static boolean isDeliveryReceiptsEnabled(Context context) {
        try {
            return isContextUsable(context) && context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_ENABLE_DELIVERY_RECEIPTS", false);
        } catch (Exception ignored) { }

        return false;
    }

    // Returns false unless attributions were stored as true.
    public static boolean isAttributionsEnabled(Context context) {
        return isContextUsable(context) && context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_ATTRIBUTIONS_ENABLED", false);
    }

    // Uses the same catch pattern as isDeliveryReceiptsEnabled: any failure during the read gives
    // "".
    public static String getDeliveryReceiptsCustom(Context context) {
        try {
            return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_ENABLE_DELIVERY_RECEIPTS_CUSTOM", "") : "";
        } catch (Exception ignored) { }

        return "";
    }

    // Returns -1 when no colour value is stored or the context is rejected.
    public static int getInboxBadgeBackground(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getInt("SHARED_INBOX_BADGE_BACKGROUND", -1) : -1;
    }

    // Returns null when unset; setPushPrivate writes this key.
    public static String getPushPrivate(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_PUSH_PRIVATE", null) : null;
    }

    // A default-true flag: it is true when unset and when the context is rejected.
    public static boolean isInboxBadgeEnabled(Context context) {
        return !isContextUsable(context) || context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_INBOX_BADGE_ENABLED", true);
    }

    // Returns null when unset; setPushPublic writes this key.
    public static String getPushPublic(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_PUSH_PUBLIC", null) : null;
    }

    // Returns -1 when no value is stored or the context is rejected, matching
    // getInboxBadgeBackground.
    public static int getInboxBadgeForeground(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getInt("SHARED_INBOX_BADGE_FOREGROUND", -1) : -1;
    }

    // Returns "" when no referrer is stored or the context is rejected.
    public static String getReferrer(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_REFERRER", "") : "";
    }

    // Returns 13 when no delay is stored or the context is rejected.
    public static float getBeaconExitDelay(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getFloat("SHARED_BEACON_EXIT_DELAY", 13) : 13;
    }

    // Returns 30 until setAppVersion has stored a value, and also when the context is rejected.
    public static int getAppVersion(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getInt("SHARED_PROPERTY_APP_VERSION", 30) : 30;
    }

    // Returns 4 when no interval is stored or the context is rejected.
    public static float getBeaconScanInterval(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getFloat("SHARED_BEACON_SCAN_INTERVAL", 4) : 4;
    }

    // Returns "" until setRegistrationIid has stored a value.
    public static String getRegistrationIid(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("registration_iid", "") : "";
    }

    // Returns 2.1 as a float when no scan time is stored or the context is rejected.
    public static float getBeaconScanTime(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getFloat("SHARED_BEACON_SCAN_TIME", (float) 2.1) : (float) 2.1;
    }

    // Java evaluates the default argument getFallbackSenderId(context) before getString on every
    // call, but its value is used only when sender_id is absent. A rejected context gives ""
    // without that fallback lookup.
    public static String getSenderId(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("sender_id", getFallbackSenderId(context)) : "";
    }

    // Returns false unless beacon_enabled was stored as true.
    public static boolean isBeaconEnabled(Context context) {
        return isContextUsable(context) && context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("beacon_enabled", false);
    }

    // Returns "" until setServerDeviceId has stored a value.
    public static String getServerDeviceId(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("server_device_id", "") : "";
    }

    // Prefers the application context from PushConnector.applicationContextRef. When the reference
    // is null or its get() yields null, isContextUsable rejects that value and the caller's
    // mContext is tried next. If neither context is usable, "" is returned.
    public static String getCurrentId(Context mContext) {
        SharedPreferences prefs = null;
        Context context = PushConnector.applicationContextRef != null ? PushConnector.applicationContextRef.get() : null;

        if (PririZa.isContextUsable(context)) {
            prefs = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
        } else if (isContextUsable(mContext)) {
            prefs = mContext.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
        }

        return prefs != null ? prefs.getString("SHARED_CURRENT_ID", "") : "";
    }

    // Returns "" until setServerUrl has stored a value.
    public static String getServerUrl(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("server_url", "") : "";
    }

    // Returns false unless the flag was stored as true.
    public static boolean isDefaultBeaconXmpp(Context context) {
        return isContextUsable(context) && context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_DEFAULT_BEACON_XMPP", false);
    }

    // Returns 1000 when no limit is stored or the context is rejected.
    public static int getSessionStoreLimit(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getInt("SHARED_SESSION_STORE_LIMIT", 1000) : 1000;
    }

    // Returns false unless the flag was stored as true.
    public static boolean isDefaultGeoXmpp(Context context) {
        return isContextUsable(context) && context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_DEFAULT_GEO_XMPP", false);
    }

    // Returns "" when no external id is stored or the context is rejected.
    public static String getExternalId(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_EXTERNAL_ID", "") : "";
    }

    // Returns "" until setDeviceKey has stored a key.
    public static String getDeviceKey(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_PROPERTY_DEVICE_KEY", "") : "";
    }

    // Resolves the context the same way getCurrentId does but reads SHARED_USER_ID.
    // setInboxMessages compares the two results.
    public static String getUserId(Context mContext) {
        SharedPreferences prefs = null;
        Context context = PushConnector.applicationContextRef != null ? PushConnector.applicationContextRef.get() : null;

        if (PririZa.isContextUsable(context)) {
            prefs = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
        } else if (isContextUsable(mContext)) {
            prefs = mContext.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
        }

        return prefs != null ? prefs.getString("SHARED_USER_ID", "") : "";
    }

    // Returns false unless encrypted messages were stored as enabled.
    public static boolean isEncryptedMessagesEnabled(Context context) {
        return isContextUsable(context) && context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_ENCRYPTED_MESSAGES_ENABLED", false);
    }

    // Returns true when unset but false when the context is rejected, which differs from the other
    // default-true flags that return true in both cases.
    public static boolean isShowForegroundNotifications(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_SHOW_FOREGROUND_NOTIFICATIONS", true) : false;
    }

    // Returns null when unset; setFallbackLocations writes this key.
    public static String getFallbackLocations(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_FALLBACK_LOCATIONS", null) : null;
    }

    // Returns the string "1" when no status is stored or the context is rejected.
    public static String getSubscriptionStatus(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_SUBSCRIPTION_STATUS", "1") : "1";
    }

    // Returns "" when unset. getSenderId also uses this value as its default.
    public static String getFallbackSenderId(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("fallback_sender_id", "") : "";
    }

    // Returns 1000 when no limit is stored or the context is rejected.
    public static int getTagStoreLimit(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getInt("SHARED_TAG_STORE_LIMIT", 1000) : 1000;
    }

    // Returns false unless file logs were stored as enabled.
    public static boolean isFileLogsEnabled(Context context) {
        return isContextUsable(context) && context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_FILE_LOGS_ENABLED", false);
    }

    // Returns false unless tag batching was stored as enabled.
    public static boolean isTagBatchingEnabled(Context context) {
        return isContextUsable(context) && context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_PROPERTY_TAG_BATCHING", false);
    }

    // A default-true flag: it is true when unset and when the context is rejected.
    public static boolean isGcmEnabled(Context context) {
        return !isContextUsable(context) || context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("gcm_enabled", true);
    }

    // Returns "" when no user agent is stored or the context is rejected.
    public static String getUserAgent(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_USERAGENT", "") : "";
    }

    // Returns false unless geo_enabled was stored as true.
    public static boolean isGeoEnabled(Context context) {
        return isContextUsable(context) && context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("geo_enabled", false);
    }

    // Returns null when no background is stored or the context is rejected.
    public static String getWearNotificationBackground(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_WEAR_NOTIFICATION_BACKGROUND", null) : null;
    }

    // Context comes first here. getDeviceKey reads the value back with "" as the default.
    public static void setDeviceKey(Context context, String deviceKey) {
        if(isContextUsable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("SHARED_PROPERTY_DEVICE_KEY", deviceKey);
            editor.apply();
        }
    }

    // Returns false unless immediate processing was stored as true.
    public static boolean isImmediatePushProcessing(Context context) {
        return isContextUsable(context) && context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_IMMEDIATE_PUSH_PROCESSING", false);
    }

    // getFallbackLocations reads this value back and returns null when it was never set.
    public static void setFallbackLocations(String locations, Context context) {
        if (isContextUsable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("SHARED_FALLBACK_LOCATIONS", locations);
            editor.apply();
        }
    }

    // Sets only the admin flag. isLoggingEnabled ORs it with shared_logs_enabled.
    public static void setAdminLogsEnabled(boolean enabled, Context context) {
        if (isContextUsable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("shared_admin_logs_enabled", enabled);
            editor.apply();
        }
    }

    // Copies the stored strings into a new TreeSet ordered by the default locale's Collator, so
    // the caller gets its own sorted set. Strings that the collator ranks as equal collapse into
    // one entry. A rejected context yields an empty set, never null.
    public static TreeSet getIbeaconUuids(Context context) {
        if (isContextUsable(context)) {
            SharedPreferences prefs = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
            TreeSet<String> tmpset = new TreeSet<String>(Collator.getInstance());

            tmpset.addAll(prefs.getStringSet("ibeacon_uuids", new TreeSet<String>(Collator.getInstance())));
            return tmpset;
        }
        return new TreeSet<String>(Collator.getInstance());
    }

    // The key contains spaces and is written exactly as shown; the value is stored without any
    // check.
    public static void setCountryUuid(String countryUuid, Context context) {
        if (isContextUsable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("country uuid", countryUuid);
            editor.apply();
        }
    }

    // Returns null when no icon is stored or the context is rejected.
    public static String getIcon(Context context) {
        return isContextUsable(context) ? context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_ICON", null) : null;
    }
}
