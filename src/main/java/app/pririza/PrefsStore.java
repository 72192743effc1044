/*
 * Reads and writes device, user and app identity strings in the private "gcmlib_pref" preferences
 * file, one fixed key per value. Every getter returns the empty string when its key is absent.
 * Every setter writes through Editor.apply, so the new value is visible in memory at once while
 * the disk write happens later. setDeviceId also notifies the running PushConnector, if one
 * exists, of the new id.
 */
package app.pririza;

import android.content.Context;
import android.content.SharedPreferences;

import app.context.PushConnector;

public abstract class PrefsStore {

    /**
     * The context must be non-null. getSharedPreferences caches one instance per file name in the
     * process, so repeated lookups here do not reread the file.
     */
    public static String getUserId(Context context){
        // An empty result can mean either never set or stored as empty; the return value cannot
        // tell these apart.
        return context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_SAVED_USER_ID", "");
    }
    
    public static String getExternalId(Context context){
        return context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_SAVED_EXTERNAL_ID", "");
    }

    public static String getAdid(Context context){
        // Each getter must use exactly the key string of its setter; renaming one side leaves the
        // stored value unreachable and the getter falls back to "".
        return context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_SAVED_ADID", "");
    }

    public static String getAndroidName(Context context){
        return context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_SAVED_ANDROID_NAME", "");
    }

    public static String getVersionName(Context context){
        return context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_SAVED_VERSION_NAME", "");
    }

    public static String getLanguage(Context context){
        return context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_SAVED_LANGUAGE", "");
    }

    public static String getCarrierName(Context context){
        return context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_SAVED_CARRIER_NAME", "");
    }

    public static String getAndroidId(Context context){
        return context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_SAVED_ANDROID_ID", "");
    }

    public static String getReferrer(Context context){
        return context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_SAVED_REFERRER", "");
    }

    public static String getTimeZone(Context context){
        return context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_SAVED_TIME_ZONE", "");
    }

    public static String getToken(Context context){
        return context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_SAVED_TOKEN", "");
    }

    public static String getGeocode(Context context){
        // Stored as a single string; any structure inside it is not parsed here.
        return context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_SAVED_GEOCODE", "");
    }

    public static String getDeviceId(Context context) {
        return context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_SAVED_DEVICE_ID", "");
    }

    public static String getDeviceOs(Context context){
        return context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_SAVED_DEVICE_OS", "");
    }

    public static String getSubscriptionStatus(Context context){
        // The status is kept as text, not a boolean, so callers compare string values.
        return context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_SAVED_SUBSCRIPTION_STATUS", "");
    }

    public static String getLibraryName(Context context){
        return context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_SAVED_LIBRARY_NAME", "");
    }

    public static String getUserAgent(Context context){
        // This key is spelled SHARED_SAVED_USERAGENT, with no underscore between the words, and
        // setUserAgent writes the same spelling.
        return context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_SAVED_USERAGENT", "");
    }

    public static String getRsaPublicKey(Context context){
        // No parsing is done here; the stored text is returned exactly as written.
        return context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_SAVED_RSA_PUBLIC_KEY", "");
    }

    public static String getSenderId(Context context){
        return context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_SAVED_SENDER_ID", "");
    }

    /**
     * Passing null as value removes the key under SharedPreferences rules, after which getUserId
     * returns "". A later call simply overwrites the earlier value, and no history is kept.
     */
    public static void setUserId(Context context, String value){
        SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
        editor.putString("SHARED_SAVED_USER_ID", value);
        // apply updates memory at once and writes to disk in the background without returning a
        // success result, so a failed write goes unreported.
        editor.apply();
    }

    public static void setExternalId(Context context, String value){
        SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
        editor.putString("SHARED_SAVED_EXTERNAL_ID", value);
        editor.apply();
    }

    /**
     * Each setter opens its own editor, so setting several values means several separate apply
     * calls rather than one batched write.
     */
    public static void setAdid(Context context, String value){
        SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
        editor.putString("SHARED_SAVED_ADID", value);
        editor.apply();
    }
    
    public static void setAndroidName(Context context, String value){
        SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
        editor.putString("SHARED_SAVED_ANDROID_NAME", value);
        editor.apply();
    }

    public static void setVersionName(Context context, String value){
        SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
        editor.putString("SHARED_SAVED_VERSION_NAME", value);
        editor.apply();
    }

    public static void setLanguage(Context context, String value){
        SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
        editor.putString("SHARED_SAVED_LANGUAGE", value);
        editor.apply();
    }

    public static void setAndroidId(Context context, String value){
        SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
        editor.putString("SHARED_SAVED_ANDROID_ID", value);
        editor.apply();
    }

    public static void setCarrierName(Context context, String value){
        SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
        editor.putString("SHARED_SAVED_CARRIER_NAME", value);
        editor.apply();
    }

    public static void setReferrer(Context context, String value){
        SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
        editor.putString("SHARED_SAVED_REFERRER", value);
        editor.apply();
    }

    public static void setTimeZone(Context context, String value){
        SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
        editor.putString("SHARED_SAVED_TIME_ZONE", value);
        editor.apply();
    }

    public static void setToken(Context context, String value){
        SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
        editor.putString("SHARED_SAVED_TOKEN", value);
        editor.apply();
    }

    public static void setGeocode(Context context, String value){
        SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
        editor.putString("SHARED_SAVED_GEOCODE", value);
        editor.apply();
    }

    public static void setDeviceId(Context context, String value){
        // The new id is staged in the editor here but is not yet visible to readers.
        SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
        editor.putString("SHARED_SAVED_DEVICE_ID", value);
        PushConnector connector = PushConnector.instance;
        // The connector is told before apply runs, so a getDeviceId call made inside
        // onSettingsChanged still returns the previous id. When no connector instance exists, only
        // the stored value changes.
        if(null != connector) connector.onSettingsChanged("XPushDeviceID", value);
        editor.apply();
    }

    public static void setDeviceOs(Context context, String value){
        // Unlike setDeviceId, this setter notifies no connector, so the change is seen only by
        // later reads.
        SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
        editor.putString("SHARED_SAVED_DEVICE_OS", value);
        editor.apply();
    }

    public static void setSubscriptionStatus(Context context, String value){
        SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
        editor.putString("SHARED_SAVED_SUBSCRIPTION_STATUS", value);
        editor.apply();
    }

    public static void setLibraryName(Context context, String value){
        SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
        editor.putString("SHARED_SAVED_LIBRARY_NAME", value);
        editor.apply();
    }

    public static void setUserAgent(Context context, String value){
        SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
        editor.putString("SHARED_SAVED_USERAGENT", value);
        editor.apply();
    }

    /**
     * Any string is accepted, including an empty one, with no format check.
     */
    public static void setRsaPublicKey(Context context, String value){
        SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
        editor.putString("SHARED_SAVED_RSA_PUBLIC_KEY", value);
        editor.apply();
    }

    public static void setSenderId(Context context, String value){
        SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
        editor.putString("SHARED_SAVED_SENDER_ID", value);
        editor.apply();
    }
}
