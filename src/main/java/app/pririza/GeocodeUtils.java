/*
 * Resolves a device country code, either from a location through the platform Geocoder or from
 * telephony data. resolveCountryAsync runs resolveCountry on a background thread and delivers the
 * result to the callback in onPostExecute. getCountryCode2 uses only the SIM and network country
 * codes, catches every exception, and falls back to an empty string.
 */
package app.pririza;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public abstract class GeocodeUtils {
    public interface Callback2 {
        void onCountryResolved(String str);
    }

    public static void resolveCountryAsync(Location location, final Context context, final Callback2 callback) {
        new AsyncTask<Location, Void, String>() {
            @Override
            public String doInBackground(Location... params) {
                return GeocodeUtils.resolveCountry(params[0], context);
            }

            @Override
            public void onPostExecute(String result) {
                super.onPostExecute(result);
                callback.onCountryResolved(result);
            }
        }.execute(new Location[]{location});
    }

    /**
     * Starts from the SIM country and replaces it with the first geocoder result's country code
     * when there is one. A null location, an absent geocoder, an empty result or an IOException
     * keeps the SIM value. Unlike getCountryCode2, the result is not lowercased here.
     */
    public static String resolveCountry(Location location, Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        String simCountryIso = telephonyManager.getSimCountryIso();
        if (location == null) {
            return simCountryIso;
        }
        if (Geocoder.isPresent()) {
            try {
                List<Address> fromLocation = new Geocoder(context, Locale.US).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (fromLocation != null && fromLocation.size() != 0) {
                    simCountryIso = fromLocation.get(0).getCountryCode();
                }
                LogUtils.logDebug("GeocodeUtils", "Country geocode from location: " + simCountryIso);
            } catch (IOException e) {
                LogUtils.logException("GeocodeUtils", e);
            }
        }
        return simCountryIso;
    }

    public static String getCountryCode2(Context context) {
        String countryIso;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            countryIso = telephonyManager.getSimCountryIso();
            // Only a code of exactly two characters is accepted; for example, "US" becomes "us".
            if (countryIso != null && countryIso.length() == 2) {
                return countryIso.toLowerCase(Locale.US);
            }
            // Phone type 2 is CDMA, and for it the network country code is not consulted.
            if (telephonyManager.getPhoneType() != 2) {
                countryIso = telephonyManager.getNetworkCountryIso();
                if (countryIso != null && countryIso.length() == 2) {
                    return countryIso.toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
            LogUtils.logException("GeocodeUtils", e);
        }
        // Empty when neither source gives a two-character code or an exception was caught.
        return "";
    }
}
