/*
 * Static helpers that turn raw server response strings into values, models and stored settings.
 * Each parse method builds a JSONObject from the text and catches its own parse failures, then
 * logs them and returns a fallback such as -14, an empty string, null, false or an empty list
 * instead of throwing. Some of them also write settings through PririZa as a side effect:
 * parseHtml stores the inbox interval and URL, and parseLocations stores the country uuid.
 * parseResponse feeds each push through parseMessage, which in turn uses splitObjects for action
 * lists.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import app.pririza.PririZa;
import app.pririza.LogUtils;

import ie.imobile.extremepush.api.model.LocationItem;
import ie.imobile.extremepush.api.model.Message;
import ie.imobile.extremepush.api.model.ResponseMessage;
import ie.imobile.extremepush.network.c;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseParser {

    public static final String TAG = ResponseParser.class.getSimpleName();

    // Splits a string of concatenated JSON objects into an array by counting braces.
    public static JSONArray splitObjects(String objsJson) {
        // Braces are counted from the first '{' of each object, and that span is parsed once the
        // closing count matches the opening count. For example, in '{"a":1} {"b":{"c":2}}' the
        // first object closes at 1/1 and the second at 2/2 after its nested brace. Text between
        // objects is ignored, and an empty string yields an empty array.
        JSONArray buttons = new JSONArray();
        char obj = '{';
        char close = '}';
        String currentVal = "";
        int openObj = 0;
        int closeObj = 0;
        int curPointer = 0;
        int lastPointer = 0;
        while (curPointer < objsJson.length()) {
            currentVal = objsJson.substring(curPointer, curPointer + 1);
            if (currentVal.equalsIgnoreCase("" + obj)) {
                if (openObj == 0) {
                    lastPointer = curPointer;
                }
                openObj++;
            }
            // The closing-brace test runs for every position, including the last character of
            // the string.
            if (curPointer < objsJson.length()) {
                currentVal = objsJson.substring(curPointer, curPointer + 1);
                if (currentVal.equals("" + close)) {
                    closeObj++;
                    if (closeObj == openObj) {
                        // A span that is not valid JSON is printed and skipped, but the counters
                        // still reset below so that scanning continues with the next object.
                        try {
                            JSONObject button = new JSONObject(objsJson.substring(lastPointer, curPointer + 1));
                            buttons.put(button);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        openObj = 0;
                        closeObj = 0;
                        lastPointer = curPointer;
                    }
                }
            }
            curPointer++;
        }
        return buttons;
    }

    /**
     * Returns the body's code field. The result is -1 when that field is absent or not numeric,
     * and -14 when the body is null or not a JSON object; the response handlers treat these last
     * two values differently.
     */
    public static int parseCode(String result) {
        try {
            JSONObject raw = new JSONObject(result);
            return raw.optInt("code", -1);
        } catch (JSONException | NullPointerException e) {
            LogUtils.logDebug(TAG, e.toString());
            return -14;
        }
    }

    /**
     * A missing key and an unparseable body both give the empty string, so callers cannot tell the
     * two cases apart.
     */
    public static String parseKey(String result) {
        try {
            JSONObject raw = new JSONObject(result);
            return raw.optString("key", "");
        } catch (JSONException | NullPointerException e) {
            LogUtils.logException(TAG, e);
        }
        return "";
    }

    /**
     * Unlike parseKey, a missing domain yields the empty string from optString, while an
     * unparseable body yields null.
     */
    public static String parseDomain(String result) {
        try {
            JSONObject raw = new JSONObject(result);
            return raw.optString("domain");
        } catch (JSONException | NullPointerException e) {
            LogUtils.logException(TAG, e);
        }
        return null;
    }

    /**
     * The UUIDs are upper-cased and kept in a TreeSet ordered by the default-locale Collator, so
     * entries that differ only in case collapse to one. Any failure, including a missing
     * ibeacon_uuids array, returns null rather than an empty set.
     */
    public static TreeSet parseIbeaconUuids(String result) {
        try {
            JSONObject raw = new JSONObject(result);
            String uuidString = "ibeacon_uuids";
            JSONArray uuids = raw.getJSONArray(uuidString);
            int count = uuids.length();
            TreeSet uuidSet = new TreeSet(Collator.getInstance());
            for (int i = 0; i < count; i++) {
                uuidSet.add(uuids.getString(i).toUpperCase());
            }
            return uuidSet;
        } catch (Exception ex) {
            LogUtils.logDebug(TAG, ex.toString());
            return null;
        }
    }

    public static String parseBadge(String result) {
        try {
            JSONObject raw = new JSONObject(result);
            return raw.optString("badge", "");
        } catch (JSONException | NullPointerException e) {
            LogUtils.logException(TAG, e);
        }
        return "";
    }

    public static String parseHtml(String result, Context context) {
        try {
            JSONObject raw = new JSONObject(result);
            final long interval = raw.optLong("max_age", -1);
            // Only a positive max_age is stored; the default of -1 and a value of zero both leave
            // the current interval unchanged.
            if (interval > 0) {
                PririZa.setInboxInvalidationInterval(interval, context);
            }
            // The null fallback lets isEmpty skip a missing base_url as well as an empty one.
            final String url = raw.optString("base_url", null);
            if (!TextUtils.isEmpty(url)) {
                PririZa.setInboxUrl(url, context);
            }
            // Both settings are saved before html is read, so they persist even when the response
            // has no html field.
            return raw.optString("html", "");
        } catch (JSONException | NullPointerException e) {
            LogUtils.logException(TAG, e);
        }
        return "";
    }

    /**
     * Every entry needs latitude, longitude and radius. The first entry that lacks one throws,
     * which ends the loop but keeps the items already added and skips country_uuid. A null or
     * unparseable body returns an empty list.
     */
    public static ArrayList parseLocations(final String jsonB, final Context ctx) {
        ArrayList locationList = new ArrayList();
        try {
            JSONObject raw = new JSONObject(jsonB.trim());
            JSONArray locationsJSONArray = raw.getJSONArray("locations");
            for (int i = 0, count = locationsJSONArray.length(); i < count; i++) {
                JSONObject locationJson = locationsJSONArray.getJSONObject(i);
                LocationItem locationItem = new LocationItem();
                locationItem.id = locationJson.optString("id", "");
                locationItem.latitude = locationJson.getDouble("latitude");
                locationItem.longitude = locationJson.getDouble("longitude");
                // radius is read as a double and then narrowed to a float.
                locationItem.radius = (float) locationJson.getDouble("radius");
                locationItem.title = locationJson.optString("title");
                locationList.add(locationItem);
            }
            String countryUuid = raw.optString("country_uuid", "");
            if (!countryUuid.isEmpty()) {
                PririZa.setCountryUuid(countryUuid, ctx);
            }
        } catch (JSONException | NullPointerException e) {
            LogUtils.logDebug(TAG, e.toString());
        }
        return locationList;
    }

    public static Message parseMessage(String result, WeakReference<Context> contextWeakReference, boolean fromInbox) {
        Message message = new Message();

        LogUtils.logDebug(TAG, "Catch message: " + result);

        boolean isXPush = false;
        Map<String, String> data = new HashMap<>();
        try {
            JSONObject raw = new JSONObject(result);

            // A payload that carries xpush together with locations or ibeacon_uuids is also handed
            // whole to a new c, as a status 200 success, before its fields are mapped.
            if (raw.has("xpush") && (raw.has("locations") || raw.has("ibeacon_uuids"))) {
                c response = new c(contextWeakReference.get());
                response.onSuccess(200, null, result);
            }

            // Keys are handled one at a time, so when url and um/u both set message.url, whichever
            // key is visited later wins.
            for (Iterator iterator = raw.keys(); iterator.hasNext(); ) {
                String key = (String) iterator.next();

                switch (key) {
                    case "xpush":
                        isXPush = true;
                        continue;
                    case "alert":
                        message.text = raw.getString(key);
                        continue;
                    case "actions":
                        message.addActions(splitObjects(raw.getString(key)));
                        continue;
                    case "cid":
                        message.campaignId = raw.getString(key);
                        continue;
                    case "badge":
                        message.badge = raw.getString(key);
                        continue;
                    case "title":
                        message.title = raw.getString(key);
                        continue;
                    case "url":
                        message.url = raw.getString(key);
                        continue;
                    // u is used only through the um case, so it never lands in data.
                    case "u":
                        continue;
                    // When um equals inapp, u becomes the in-app address with every _id_ replaced
                    // by the server device id. Any other um copies u into url, and without u
                    // nothing is set.
                    case "um":
                        if (raw.get("um").equals("inapp") && raw.has("u")) {
                            message.inapp = raw.getString("u").replaceAll("_id_",
                                    PririZa.getServerDeviceId(contextWeakReference.get()));
                        } else if (raw.has("u")) {
                            message.url = raw.getString("u");
                        }
                        continue;
                    case "deeplink":
                        message.deeplink = raw.getString(key);
                        continue;
                    case "inapp":
                        message.inapp = raw.getString(key).replaceAll("_id_",
                                PririZa.getServerDeviceId(contextWeakReference.get()));
                        continue;
                    case "id":
                        message.id = raw.getString(key);
                        continue;
                    case "icon":
                        message.icon = raw.getString(key);
                        continue;
                    case "sound":
                        message.sound = raw.getString(key);
                        continue;
                    case "picture":
                        message.picture = raw.getString(key);
                        continue;
                    // Unrecognised keys go into data as strings, and any getString failure in this
                    // switch aborts the whole message with null.
                    default:
                        data.put(key, raw.getString(key));
                        continue;
                }
            }
            message.data = data;
        } catch (JSONException | NullPointerException e) {
            LogUtils.logDebug(TAG, e.toString());
            return null;
        }
        // A parsed message is returned only if it carried xpush or came from the inbox; for
        // example, {"alert":"hi"} parsed outside the inbox yields null.
        return isXPush || fromInbox ? message : null;
    }

    /**
     * Returns id only when code is 200; a different code, or a missing code or id, gives null.
     */
    public static String parseMessageId(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            return jsonObject.getInt("code") == 200 ? jsonObject.getString("id") : null;
        } catch (JSONException | NullPointerException ex) {
            LogUtils.logDebug(TAG, ex.toString());
            return null;
        }
    }

    /**
     * code and message are required and pushes is optional, so a response without a pushes array
     * gives an empty message list.
     */
    public static ResponseMessage parseResponse(String result, WeakReference<Context> contextWeakReference) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            LogUtils.logDebug(TAG, jsonObject.toString());
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            List<Message> messages = new ArrayList<>();
            JSONArray messagesJson = jsonObject.optJSONArray("pushes");
            if (messagesJson != null) {
                int size = messagesJson.length();
                for (int i = 0; i < size; i++) {
                    JSONObject messageJson = messagesJson.getJSONObject(i);
                    // Pushes are parsed as inbox messages, so they are kept even without xpush,
                    // but a push that fails to parse still adds a null entry to the list.
                    messages.add(parseMessage(messageJson.toString(), contextWeakReference, true));
                }
            }
            return new ResponseMessage(code, message, messages);
        } catch (JSONException | NullPointerException ex) {
            LogUtils.logDebug(TAG, ex.toString());
            return null;
        }
    }

    /**
     * Returns the success flag, or false when it is absent, not convertible to a boolean, or the
     * body cannot be parsed.
     */
    public static boolean parseSuccess(String result) {
        try {
            LogUtils.logDebug(TAG, "ParseSuccess Response " + result);
            JSONObject raw = new JSONObject(result);
            return raw.optBoolean("success", false);
        } catch (JSONException | NullPointerException e) {
            LogUtils.logDebug(TAG, e.toString());
        }
        return false;
    }

}
