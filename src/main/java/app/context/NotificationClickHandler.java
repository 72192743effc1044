/*
 * Turns a click on a push notification into its effect. resolveClickIntent reads the pushed
 * Message from the incoming intent's extras and branches three ways. A carousel click only moves
 * the per-message counter in NotificationHelper.badgeCounts up or down and redraws the
 * notification. An action button click dismisses the notification and then opens the action's url,
 * deeplink or JSON-described intent, or builds an in-app activity intent for foreground actions. A
 * plain body click builds an intent for the notify activity, which a server default may replace;
 * activity intents are returned, handed to PririZa.setIntent and kept in clickIntent.
 */
package app.context;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.pririza.PririZa;
import app.pririza.LogUtils;
import app.pririza.NotificationHelper;
import androidx.core.app.NotificationManagerCompat;

import ie.imobile.extremepush.api.model.Message;

import java.net.URLDecoder;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resolves what happens when a push notification, one of its action buttons
 * or one of its carousel buttons is clicked.
 */
public class NotificationClickHandler {

    /**
     * Tag passed to every LogUtils call in this class.
     */
    public static String logTag = "a";

    /**
     * Last activity intent built by resolveClickIntent. It is only ever assigned, not cleared, so
     * it still holds an earlier click's intent when a later call returns null.
     */
    public Intent clickIntent;

    /**
     * Moves the carousel counter for this message one step back and redraws the notification
     * through prepareMessage and showNotification. A missing entry starts at 0, so the first left
     * click stores -1; no lower bound is applied.
     */
    public static void decrementBadgeCount(Context context, Message message) {
        if (NotificationHelper.badgeCounts.get(message.id) == null) {
            NotificationHelper.badgeCounts.put(message.id, 0);
        }
        NotificationHelper.badgeCounts.put(message.id, (Integer) NotificationHelper.badgeCounts.get(message.id) - 1);

        Message tmpMessage = message;
        tmpMessage = NotificationHelper.prepareMessage(tmpMessage);
        NotificationHelper.showNotification(context.getApplicationContext(), tmpMessage, null, true);
    }

    /**
     * Mirror of decrementBadgeCount: a missing entry starts at 0, so the first right click stores
     * 1, and the notification is shown again with the new value.
     */
    public static void incrementBadgeCount(Context context, Message message) {
        if (NotificationHelper.badgeCounts.get(message.id) == null) {
            NotificationHelper.badgeCounts.put(message.id, 0);
        }
        NotificationHelper.badgeCounts.put(message.id, (Integer) NotificationHelper.badgeCounts.get(message.id) + 1);

        Message tmpMessage = message;
        tmpMessage = NotificationHelper.prepareMessage(tmpMessage);
        NotificationHelper.showNotification(context.getApplicationContext(), tmpMessage, null, true);
    }

    /**
     * Returns the intent to start for a click, or null when the click was handled in place or
     * nothing should open. The incoming intent must carry extras holding the pushed Message; a
     * message of null ends the call at once.
     */
    public Intent resolveClickIntent(final Context context, Intent intent) {
        Message message = intent.getExtras().getParcelable("ie.imobile.extremepush.GCMIntenService.extras_push_message");
        if (message == null) {
            return null;
        }
        // Carousel clicks are recognised only by the presence of the carouselButton extra. Any
        // value other than leftButton (case ignored) counts as a forward step, and no intent is
        // returned.
        if (intent.hasExtra("carouselButton")) {
            if (intent.getStringExtra("carouselButton").equalsIgnoreCase("leftButton")) {
                decrementBadgeCount(context, message);
            } else {
                incrementBadgeCount(context, message);
            }
            return null;
        } else {

            // With no clicked-button extra the button id falls back to the message id, which
            // routes the click to the body branch below. An action click therefore needs an id
            // that differs from the message id.
            String buttonId;
            if (intent.hasExtra("ie.imobile.extremepush.GCMIntenService.extras_push_clicked")) {
                buttonId = intent.getStringExtra("ie.imobile.extremepush.GCMIntenService.extras_push_clicked");
            } else {
                buttonId = message.id;
            }
            // When the actions list is null or no action id matches, nothing happens and the call
            // ends at the final return null.
            if (!buttonId.equalsIgnoreCase(message.id)) {
                if (message.actions != null) {
                    for (int i = 0; i < message.actions.size(); i++) {
                        // Every action whose id matches (case ignored) is processed. The loop only
                        // stops early when the foreground branch returns an intent.
                        if (message.actions.get(i).id.equalsIgnoreCase(buttonId)) {

                            Integer dismiss = 1;
                            // The message id must parse as an integer for Integer.valueOf to
                            // succeed here.
                            NotificationManagerCompat.from(context).b(Integer.valueOf(message.id));
                            // The initial 1 is replaced at once by the action's own flag: "1"
                            // gives 1 and any other value gives 0.
                            dismiss = message.actions.get(i).dismiss.equals("1") ? 1 : 0;
                            // dismissable stays null unless the url, deeplink or
                            // fallback-foreground path sets it to 1. Each of those paths also
                            // clears dismiss to null, and both values are sent with the click
                            // further down.
                            Integer dismissable = null;

                            Intent intent1 = null;
                            // A url is used only when it is not the literal string "null" and the
                            // action is not in foreground mode. Foreground actions copy their url
                            // onto the message further down instead.
                            if (!message.actions.get(i).url.equals("null") && !message.actions.get(i).mode.equals("foreground")) {
                                LogUtils.logDebug(logTag, "type = url");
                                String url = message.actions.get(i).url;
                                intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(URLDecoder.decode(URLDecoder.decode(url))));
                                dismissable = 1;
                                dismiss = null;
                                // NEW_TASK lets the activity start from a context that may not be
                                // an activity.
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            }
                            // A deeplink other than the literal "null" takes precedence over the
                            // JSON intent. It is handed to the shared PushConnector.INSTANCE,
                            // which must already exist, and the intent object is then ignored.
                            if (!message.actions.get(i).deeplink.equals("null")) {
                                LogUtils.logDebug(logTag, "type = deeplink");
                                String deeplink = message.actions.get(i).deeplink;
                                PushConnector.INSTANCE.onTokenChanged(message.actions.get(i).deeplink);
                                dismissable = 1;
                                dismiss = null;
                            } else {
                                // The intent JSON needs an action string. The data, type,
                                // extraLong and extraString keys are optional, and the two extra
                                // arrays hold objects whose keys become extra names.
                                if (message.actions.get(i).intent != null) {
                                    try {
                                        String action;
                                        JSONObject o = message.actions.get(i).intent;
                                        // A missing action key throws JSONException. The handler
                                        // logs it and skips starting the intent, but the click is
                                        // still passed on below.
                                        action = o.getString("action");
                                        Intent actionIntent = new Intent(action);
                                        if (o.has("data")) {
                                            String uri = o.getString("data");
                                            actionIntent.setData(Uri.parse(uri));
                                        }
                                        if (o.has("extraLong")) {
                                            JSONArray jsonarray = o.getJSONArray("extraLong");
                                            // Each entry's keys become long extras, e.g.
                                            // [{"count":3}] adds count=3. The extraString array
                                            // below works the same way with string values.
                                            for (int index = 0; index < jsonarray.length(); index++) {
                                                JSONObject jsonObject = (JSONObject) jsonarray.get(index);
                                                for (Iterator<?> iterator = jsonObject.keys(); iterator.hasNext(); ) {
                                                    String type = (String) iterator.next();
                                                    long value = ((JSONObject) jsonarray.get(index)).getLong(type);
                                                    actionIntent.putExtra(type, value);
                                                }
                                            }
                                        }
                                        if (o.has("extraString")) {
                                            JSONArray jsonarray = o.getJSONArray("extraString");
                                            for (int index = 0; index < jsonarray.length(); index++) {
                                                JSONObject jsonObject = (JSONObject) jsonarray.get(index);
                                                for (Iterator<?> iterator = jsonObject.keys(); iterator.hasNext(); ) {
                                                    String type = (String) iterator.next();
                                                    String value = ((JSONObject) jsonarray.get(index)).getString(type);
                                                    actionIntent.putExtra(type, value);
                                                }
                                            }
                                        }
                                        if (o.has("type")) {
                                            String type = o.getString("type");
                                            actionIntent.setType(type);
                                        }
                                        actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // SEND actions are wrapped in a chooser titled "Share
                                        // Url". The chooser gets its own NEW_TASK flag because the
                                        // flags on the wrapped intent do not carry over to it.
                                        if (o.getString("action").equals("android.intent.action.SEND")) {
                                            Intent chooserIntent = Intent.createChooser(actionIntent, "Share Url");
                                            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(chooserIntent);
                                        } else {
                                            context.startActivity(actionIntent);
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.logError(logTag, e.getMessage());
                                    }
                                }
                            }

                            // Foreground actions copy the action's deeplink and decoded url onto
                            // the message and open an activity inside the app. The url replaces
                            // message.url only when it is not the literal "null", while the
                            // deeplink is copied as it is.
                            if (message.actions.get(i).mode.equals("foreground")) {

                                String packageName = context.getApplicationContext().getPackageName();
                                // Starts from the configured default activity. A notifyintent
                                // entry in the message data overrides it only when Class.forName
                                // can load that name; otherwise a debug line is logged and the
                                // default is kept.
                                String defaultClassName = PririZa.getDefaultNotifyActivity(context);

                                String decodeUrl = URLDecoder.decode(URLDecoder.decode(message.actions.get(i).url));
                                if (!decodeUrl.equals("null")) {
                                    message.url = URLDecoder.decode(URLDecoder.decode(message.actions.get(i).url));
                                }
                                message.deeplink = message.actions.get(i).deeplink;

                                if (message.data.containsKey("notifyintent")) {
                                    String activityName = message.data.get("notifyintent");
                                    if (!TextUtils.isEmpty(activityName)) {
                                        try {
                                            Class.forName(activityName);
                                            defaultClassName = activityName;
                                        } catch (ClassNotFoundException e) {
                                            LogUtils.logDebug(logTag, "Activity class not found: " + activityName);
                                        }
                                    }
                                }
                                // With no usable class name, no intent is built. The click is then
                                // treated as dismissable and continues to the call on a_2.n()
                                // below.
                                if (!TextUtils.isEmpty(defaultClassName)) {
                                    clickIntent = new Intent();
                                    // The clicked button id, the message and a from-notification
                                    // flag go into the intent as extras, so the opened activity
                                    // receives which action started it.
                                    clickIntent.putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_clicked", buttonId);
                                    clickIntent.putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message", message);
                                    clickIntent.putExtra("ie.imobile.extremepush.extras_from_notification", true);
                                    clickIntent.setClassName(packageName, defaultClassName);
                                    // SINGLE_TOP reuses the activity if it is already on top. The
                                    // action string ends in the message id, e.g. id 42 gives "open
                                    // activity42", so it differs for each message.
                                    clickIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    clickIntent.setAction("open activity" + message.id);
                                    PririZa.setIntent(clickIntent);
                                    // Returning here skips the call on a_2.n() below, so a
                                    // foreground action that opens an activity is not passed there
                                    // by this method.
                                    return clickIntent;
                                }
                                dismissable = 1;
                                dismiss = null;

                            }
                            // When dismiss is still 1, the button id is cleared and the call below
                            // receives null for it. The url, deeplink and fallback-foreground
                            // paths set dismiss to null and so keep the id.
                            if (dismiss != null && dismiss == 1) {
                                buttonId = null;
                            }
                            // Passes the message id, button id, dismissable and dismiss to the
                            // object from a_2.n(). The view intent built for a url is started only
                            // after this call.
                            ie.imobile.extremepush.network.a_2.n().s(context, message.id, buttonId, dismissable, dismiss, null);
                            String connectorTag = PushConnector.logTagValue;
                            if (intent1 != null) {
                                context.startActivity(intent1);
                            }
                        }
                    }
                }
            } else {
                // Body click: resolves the activity the same way as foreground actions, then
                // applies the whitelist check below.
                String packageName = context.getApplicationContext().getPackageName();
                String defaultClassName = PririZa.getDefaultNotifyActivity(context);
                if (message.data.containsKey("notifyintent")) {
                    String activityName = message.data.get("notifyintent");

                    if (!TextUtils.isEmpty(activityName)) {
                        try {
                            Class.forName(activityName);
                            defaultClassName = activityName;
                        } catch (ClassNotFoundException e) {
                            LogUtils.logDebug(logTag, "Activity class not found: " + activityName);
                        }
                    }
                }
                if (!TextUtils.isEmpty(defaultClassName)) {
                    try {
                        Set<String> notificationWhitelist = PririZa.getNotificationWhitelist(context);
                        String serverDefaultClassName = PririZa.getNotificationDefaultActivity(context);
                        // The resolved class is kept when there is no whitelist, when it is empty,
                        // when it contains the class, or when no server default is set; only
                        // otherwise is it swapped for the server default. For example, whitelist
                        // {A}, resolved B and server default C opens C.
                        if (notificationWhitelist == null || notificationWhitelist.size() <= 0 || notificationWhitelist.contains(defaultClassName) || TextUtils.isEmpty(serverDefaultClassName)) {
                        } else {
                            defaultClassName = serverDefaultClassName;
                        }
                    } catch (Exception e) {
                        // Any failure while reading the whitelist is logged, and the class chosen
                        // before is used.
                        LogUtils.logException(logTag, e);
                    }

                    // Unlike the action path, no clicked-button extra is added, so the opened
                    // activity gets only the message and the from-notification flag.
                    clickIntent = new Intent();
                    clickIntent.putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message", message);
                    clickIntent.putExtra("ie.imobile.extremepush.extras_from_notification", true);
                    clickIntent.setClassName(packageName, defaultClassName);
                    clickIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    clickIntent.setAction("open activity" + message.id);

                    PririZa.setIntent(clickIntent);
                    return clickIntent;
                }
            }
        }
        // Reached when the activity class name is empty, when no action id matches, or when an
        // action click did not return a foreground intent.
        return null;
    }
}
