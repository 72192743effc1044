/*
 * Builds a map of device attributes whose current values differ from those last saved in
 * PrefsStore, writes such a map back into PrefsStore, and can reset the saved baseline from the
 * live device. collectDeviceInfo reads each stored value, reads the fresh one, and adds an entry
 * under a short key only when they differ. applyDeviceInfo maps every one of those keys back to
 * its PrefsStore setter. After applying a collected map, the next collect reports a key again only
 * once its value changes. resetDeviceInfo overwrites the device-derived fields directly and blanks
 * several identifier fields.
 */
package app.pririza;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class DeviceInfoCollector {
    /**
     * Each check calls equals on the stored value, so the PrefsStore getters must return non-null
     * strings. A fresh value that is null differs from any stored string, so it goes into the
     * HashMap as a null value.
     */
    public static Map collectDeviceInfo(Context context) {
        Map map = new HashMap();
        String token = PrefsStore.getToken(context);
        String registrationIid = PririZa.getRegistrationIid(context);
        // Only changed values are added, so an unchanged device yields an empty map.
        if (!token.equals(registrationIid)) {
            map.put("token", registrationIid);
        }
        String androidName = PrefsStore.getAndroidName(context);
        String brand = Build.BRAND;
        if (!androidName.equals(brand)) {
            map.put("name", brand);
        }
        String androidId = PrefsStore.getAndroidId(context);
        String secureAndroidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), "android_id");
        if (!androidId.equals(secureAndroidId)) {
            map.put("device_id", secureAndroidId);
        }
        String deviceOs = PrefsStore.getDeviceOs(context);
        String release = Build.VERSION.RELEASE;
        if (!deviceOs.equals(release)) {
            map.put("device_os", release);
        }
        String geocode = PrefsStore.getGeocode(context);
        String country = PririZa.getCountry(context);
        // When PririZa has no country, the SIM or network country code is used instead.
        // getCountryCode2 returns an empty string if neither is available.
        if (country.isEmpty()) {
            country = GeocodeUtils.getCountryCode2(context);
        }
        if (!geocode.equals(country)) {
            map.put("country", country);
        }
        // "phone" is the TelephonyManager service name.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        String carrierName = PrefsStore.getCarrierName(context);
        String simOperatorName = telephonyManager.getSimOperatorName();
        String networkOperatorName = telephonyManager.getNetworkOperatorName();
        // The SIM operator name takes priority. The network operator name is used only when the
        // SIM name is null or empty, and a null or empty network name is never added.
        if (simOperatorName == null || simOperatorName.equals("")) {
            if (!(networkOperatorName == null || networkOperatorName.equals("") || carrierName.equals(networkOperatorName))) {
                map.put("carrier_name", networkOperatorName);
            }
        } else if (!carrierName.equals(simOperatorName)) {
            map.put("carrier_name", simOperatorName);
        }
        String timeZone = PrefsStore.getTimeZone(context);
        String timeZoneId = TimeZoneHelper.getTimeZoneId();
        if (!timeZone.equals(timeZoneId)) {
            map.put("timezone", timeZoneId);
        }
        String versionName = PrefsStore.getVersionName(context);
        PackageManager packageManager = context.getPackageManager();
        String bundleVersion;
        // With a package manager, the fallback is "none", which is kept if looking up this app's
        // own package fails. Without a package manager the value is null, which differs from any
        // stored string and is added as null.
        if (packageManager != null) {
            bundleVersion = "none";
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                StringBuilder sb = new StringBuilder();
                sb.append(packageInfo.versionName);
                sb.append(" ");
                // For example, versionName 2.1 with versionCode 45 gives "2.1 45".
                sb.append(packageInfo.versionCode);
                bundleVersion = sb.toString();
            } catch (PackageManager.NameNotFoundException unused) {
            }
        } else {
            bundleVersion = null;
        }
        if (!versionName.equals(bundleVersion)) {
            map.put("bundle_version", bundleVersion);
        }
        String libraryName = PrefsStore.getLibraryName(context);
        // resetDeviceInfo stores the same literal, so the two copies must be kept identical.
        String libVersion = "a-03112021";
        if (!libraryName.equals(libVersion)) {
            map.put("lib_version", libVersion);
        }
        String language = PrefsStore.getLanguage(context);
        String currentLanguage = Locale.getDefault().getLanguage();
        if (!language.equals(currentLanguage)) {
            map.put("language", currentLanguage);
        }
        String userAgent = PrefsStore.getUserAgent(context);
        String currentUserAgent = PririZa.getUserAgent(context);
        if (!userAgent.equals(currentUserAgent)) {
            map.put("user_agent", currentUserAgent);
        }
        // The advertising id and referrer are compared only while attributions are enabled.
        // applyDeviceInfo checks the same flag before storing either of them.
        if (PririZa.isAttributionsEnabled(context)) {
            String adid = PrefsStore.getAdid(context);
            String currentAdid = PririZa.getAdid(context);
            if (!adid.equals(currentAdid)) {
                map.put("device_adid", currentAdid);
            }
            String referrer = PrefsStore.getReferrer(context);
            String currentReferrer = PririZa.getReferrer(context);
            if (!referrer.equals(currentReferrer)) {
                map.put("referrer", currentReferrer);
            }
        }
        String subscriptionStatus = PrefsStore.getSubscriptionStatus(context);
        String currentSubscriptionStatus = PririZa.getSubscriptionStatus(context);
        if (!subscriptionStatus.equals(currentSubscriptionStatus)) {
            map.put("subscription", currentSubscriptionStatus);
        }
        String externalId = PrefsStore.getExternalId(context);
        String currentExternalId = PririZa.getExternalId(context);
        if (!externalId.equals(currentExternalId)) {
            map.put("external_id", currentExternalId);
        }
        String userId = PrefsStore.getUserId(context);
        String currentUserId = PririZa.getUserId(context);
        if (!userId.equals(currentUserId)) {
            map.put("user_id", currentUserId);
        }
        String deviceId = PrefsStore.getDeviceId(context);
        String serverDeviceId = PririZa.getServerDeviceId(context);
        // For these last three fields, a null or empty current value is never added, so the stored
        // value stays as it is.
        if (!deviceId.equals(serverDeviceId) && serverDeviceId != null && !serverDeviceId.equals("")) {
            map.put("xp_device_id", serverDeviceId);
        }
        String senderId = PrefsStore.getSenderId(context);
        String currentSenderId = PririZa.getSenderId(context);
        if (!senderId.equals(currentSenderId) && currentSenderId != null && !currentSenderId.equals("")) {
            map.put("push_sender_id", currentSenderId);
        }
        String rsaPublicKey = PrefsStore.getRsaPublicKey(context);
        String pushPublic = PririZa.getPushPublic(context);
        if (!rsaPublicKey.equals(pushPublic) && pushPublic != null && !pushPublic.equals("")) {
            map.put("push_keys", pushPublic);
        }
        return map;
    }

    /**
     * Writes each recognised key of a map shaped like collectDeviceInfo's result into PrefsStore;
     * unknown keys are ignored. Values are cast to String, so a value of any other type throws
     * ClassCastException. "device_id" goes to the Android-id setter and "xp_device_id" to the
     * device-id setter, matching the getters used when collecting.
     */
    public static void applyDeviceInfo(Context context, Map map) {
        for (String key : (Set<String>) map.keySet()) {
            switch (key) {
                case "token":
                    PrefsStore.setToken(context, (String) map.get(key));
                    break;
                case "user_id":
                    PrefsStore.setUserId(context, (String) map.get(key));
                    break;
                case "subscription":
                    PrefsStore.setSubscriptionStatus(context, (String) map.get(key));
                    break;
                case "device_os":
                    PrefsStore.setDeviceOs(context, (String) map.get(key));
                    break;
                case "device_id":
                    PrefsStore.setAndroidId(context, (String) map.get(key));
                    break;
                case "referrer":
                    // With attributions off, the referrer is not stored, and collectDeviceInfo
                    // does not compare it either.
                    if (PririZa.isAttributionsEnabled(context)) {
                        PrefsStore.setReferrer(context, (String) map.get(key));
                        break;
                    } else {
                        break;
                    }
                case "carrier_name":
                    PrefsStore.setCarrierName(context, (String) map.get(key));
                    break;
                case "xp_device_id":
                    PrefsStore.setDeviceId(context, (String) map.get(key));
                    break;
                case "external_id":
                    PrefsStore.setExternalId(context, (String) map.get(key));
                    break;
                case "name":
                    PrefsStore.setAndroidName(context, (String) map.get(key));
                    break;
                case "device_adid":
                    if (PririZa.isAttributionsEnabled(context)) {
                        PrefsStore.setAdid(context, (String) map.get(key));
                        break;
                    } else {
                        break;
                    }
                case "country":
                    PrefsStore.setGeocode(context, (String) map.get(key));
                    break;
                case "bundle_version":
                    PrefsStore.setVersionName(context, (String) map.get(key));
                    break;
                case "push_keys":
                    PrefsStore.setRsaPublicKey(context, (String) map.get(key));
                    break;
                case "push_sender_id":
                    PrefsStore.setSenderId(context, (String) map.get(key));
                    break;
                case "user_agent":
                    PrefsStore.setUserAgent(context, (String) map.get(key));
                    break;
                case "timezone":
                    PrefsStore.setTimeZone(context, (String) map.get(key));
                    break;
                case "lib_version":
                    PrefsStore.setLibraryName(context, (String) map.get(key));
                    break;
                case "language":
                    PrefsStore.setLanguage(context, (String) map.get(key));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stores the current device values as the baseline without comparing them, and blanks the
     * advertising id, referrer, user agent and external id. Token, country, subscription, user id,
     * device id, sender id and push key are left untouched.
     */
    public static void resetDeviceInfo(Context context) {
        PrefsStore.setDeviceOs(context, Build.VERSION.RELEASE);
        PrefsStore.setAndroidId(context, Settings.Secure.getString(context.getApplicationContext().getContentResolver(), "android_id"));
        PrefsStore.setAndroidName(context, Build.BRAND);
        // Only the SIM operator name is stored here, whereas collectDeviceInfo can fall back to
        // the network operator name.
        PrefsStore.setCarrierName(context, ((TelephonyManager) context.getSystemService("phone")).getSimOperatorName());
        PrefsStore.setTimeZone(context, TimeZoneHelper.getTimeZoneId());
        // A lookup failure stores "none" and a missing package manager stores null. These are the
        // same values collectDeviceInfo compares against in those cases.
        String versionString = null;
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                StringBuilder sb = new StringBuilder();
                sb.append(packageInfo.versionName);
                sb.append(" ");
                sb.append(packageInfo.versionCode);
                versionString = sb.toString();
            } catch (PackageManager.NameNotFoundException unused) {
                versionString = "none";
            }
        }
        PrefsStore.setVersionName(context, versionString);
        PrefsStore.setLibraryName(context, "a-03112021");
        PrefsStore.setLanguage(context, Locale.getDefault().getLanguage());
        // Each blanked field differs from any non-empty current value, so the next collect reports
        // it again.
        PrefsStore.setAdid(context, "");
        PrefsStore.setReferrer(context, "");
        PrefsStore.setUserAgent(context, "");
        PrefsStore.setExternalId(context, "");
    }
}
