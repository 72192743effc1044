/*
 * Turns a push message's data Bundle into an Android notification. The constructor reads type,
 * title, body and sound flag from the bundle and picks a channel by type. buildAndPush then checks
 * the subclass rule and the channel, configures a NotificationCompat builder and posts the group
 * summary. Subclasses supply the group, summary id, priority, permission check and click intent,
 * and may add extras through getContentBundle or getDeleteBundle. The builder and manager stay in
 * fields between buildAndPush and push, so push posts something only after a successful
 * buildAndPush.
 */
package cz.pelvalin.fortuna.model.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import cz.pelvalin.fortuna.activities.LauncherActivity;
import cz.pelvalin.fortuna.model.configuration.LocalConfig;
import cz.pelvalin.fortuna.persistence.PersistentData;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.receivers.notifications.NotificationReceiver;

import app.core.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class PushNotification {

    public static final String BUNDLE_GCM_TYPE = "type";
    public static final String BUNDLE_GCM_TITLE = "title";
    public static final String BUNDLE_GCM_BODY = "text";
    public static final String BUNDLE_GCM_SOUND = "sound";

    public static final int DEFAULT_SMALL_ICON = R.drawable.ic_notification;

    public static final boolean DEFAULT_SOUND = true;
    public static final int DEFAULT_LED_ON_MS = 1600;
    public static final int DEFAULT_LED_OFF_MS = 400;

    public static final String NOTIFICATION_CLICKED_ACTION = "cz.pelvalin.fortuna.NOTIFICATION_CLICKED_ACTION";
    public static final String NOTIFICATION_DISMISSED_ACTION = "notification_dismissed_action";

    public static final String NOTIFICATION_GROUP_TICKET = "group_ticket";
    public static final String NOTIFICATION_GROUP_EVENT_START = "group_event_start";
    public static final String NOTIFICATION_GROUP_IN_PLAY = "group_in_play";
    public static final String NOTIFICATION_GROUP_UPDATE = "group_update";

    public static final String EXTRA_NOTIFICATION_ID = "notificationId";
    public static final String EXTRA_NOTIFICATION_TYPE = "notificationType";

    /**
     * Each group has a fixed summary id, and subclasses return one of these from getSummaryId;
     * InPlayNotification returns 105.
     */
    public static final int NOTIFICATION_GROUP_TICKET_SUMMARY_ID = 103;
    public static final int NOTIFICATION_GROUP_UPDATE_SUMMARY_ID = 104;
    public static final int NOTIFICATION_GROUP_IN_PLAY_SUMMARY_ID = 105;
    public static final int NOTIFICATION_GROUP_EVENT_START_SUMMARY_ID = 102;

    public static final Companion Companion = new Companion();

    private String title = "";
    private String body = "";
    private TypeNotification type;
    private String channel;
    /**
     * The id serves as the notify id, as the request code of the click and delete PendingIntents,
     * and as the notificationId extra sent back to the receiver.
     */
    private int id;
    /**
     * buildAndPush sets this and resets it to null when it declines, which is how push tells
     * whether a notification is ready.
     */
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManagerCompat notificationManager;
    private boolean sound;

    public PushNotification(Bundle dataBundle) {
        String type = dataBundle.getString(BUNDLE_GCM_TYPE);
        this.type = type != null ? TypeNotification.Companion.fromCode(type) : null;
        // Outside the "store" mode the build label is put in front of the title, so a bundle title
        // "Goal" becomes "<label>: Goal".
        this.title = (Intrinsics.areEqual(LocalConfig.INSTANCE.getMode(), "store") ? "" : DeviceInfo.INSTANCE.getBuildLabel() + ": ") + dataBundle.getString(BUNDLE_GCM_TITLE);
        this.body = dataBundle.getString("text", "");
        // The id is taken from the Bundle object's hashCode.
        this.id = dataBundle.hashCode();
        String sound = dataBundle.getString(BUNDLE_GCM_SOUND);
        // Only "true", "false", "1" and "0" are read. A missing value or any other value, such as
        // "yes" or "TRUE", falls back to sound on, while "0" turns sound off.
        this.sound = isStringBoolean(sound) ? parseBoolean(sound) : true;
        TypeNotification typeNotification = this.type;
        // Each notification type is posted to its own channel
        String channel = null;
        // A null type, or a type not listed below, leaves the channel null, and buildAndPush then
        // refuses the notification.
        if (typeNotification != null) {
            switch (typeNotification) {
                case TICKET:
                case TICKET_CHANGE:
                    channel = "fortuna_ticket_channel";
                    break;
                case APP_UPDATE:
                    channel = "fortuna_update_channel";
                    break;
                case EVENT_START:
                    channel = "fortuna_match_start_channel";
                    break;
                case IN_PLAY:
                    channel = "fortuna_in_play_channel";
                    break;
                default:
                    break;
            }
        }
        this.channel = channel;
    }

    public final TypeNotification getType() {
        return this.type;
    }

    public final void setType(TypeNotification typeNotification) {
        this.type = typeNotification;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String newTitle) {
        this.title = newTitle;
    }

    public final String getBody() {
        return this.body;
    }

    public final void setBody(String newBody) {
        this.body = newBody;
    }

    public final String getChannel() {
        return this.channel;
    }

    public final void setChannel(String newChannel) {
        this.channel = newChannel;
    }

    public abstract String getGroup();

    public abstract String getGroupId();

    public abstract Priority getPriority();

    public abstract int getSummaryId();

    public abstract boolean allowed(PersistentData persistentData);

    public abstract Intent getOnClickAction(Context context);

    public final int getId() {
        return this.id;
    }

    public final void setId(int newId) {
        this.id = newId;
    }

    public final NotificationCompat.Builder getNotificationBuilder() {
        return this.notificationBuilder;
    }

    public final void setNotificationBuilder(NotificationCompat.Builder builder) {
        this.notificationBuilder = builder;
    }

    public final NotificationManagerCompat getNotificationManager() {
        return this.notificationManager;
    }

    public final void setNotificationManager(NotificationManagerCompat notificationManagerCompat) {
        this.notificationManager = notificationManagerCompat;
    }

    public final boolean getSound() {
        return this.sound;
    }

    public final void setSound(boolean newSound) {
        this.sound = newSound;
    }

    /**
     * Returns false without building when the subclass disallows the notification or no channel
     * was found, and clears the builder and manager so that a later push does nothing. On success
     * it builds the notification and posts the group summary, but the notification itself is
     * posted only when push is called afterwards.
     */
    public boolean buildAndPush(Context context, PersistentData persistentData) {
        if (!allowed(persistentData) || this.channel == null) {
            this.notificationBuilder = null;
            this.notificationManager = null;
            return false;
        }
        // The click and delete PendingIntents are created here, so the extras from
        // getContentBundle and getDeleteBundle are fixed at build time.
        this.notificationBuilder = new NotificationCompat.Builder(context, this.channel).setSmallIcon(DEFAULT_SMALL_ICON).setContentTitle(this.title).setColor(ContextCompat.getColor(context, R.color.ic_notification)).setContentText(this.body).setStyle(new NotificationCompat.BigTextStyle().bigText(this.body)).setAutoCancel(true).setPriority(getNotificationPriority()).setGroup(getGroup()).setContentIntent(getOnClick(context)).setDeleteIntent(createDeleteIntent(context));
        // Quiet hours drop only the lights and sound; the notification is still built and can
        // still be posted.
        boolean inQuietHours = quietHoursActive(persistentData);
        if (!inQuietHours) {
            NotificationCompat.Builder builder = this.notificationBuilder;
            if (builder != null) {
                builder.setLights(ContextCompat.getColor(context, R.color.brand), DEFAULT_LED_ON_MS, DEFAULT_LED_OFF_MS);
            }
        }
        if (this.sound && !inQuietHours) {
            NotificationCompat.Builder builder = this.notificationBuilder;
            if (builder != null) {
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
        }
        // The manager must be set before sendSummaryNotification, which reads this field and skips
        // the summary while it is null.
        this.notificationManager = NotificationManagerCompat.from(context);
        sendSummaryNotification(context, this.channel);
        return true;
    }

    /**
     * Posts under the type name as tag (or a null tag) plus the id, and Android tells
     * notifications apart by that pair. Returns null when nothing was built and Unit after
     * posting.
     */
    public final Unit push() {
        NotificationCompat.Builder builder = this.notificationBuilder;
        if (builder == null) {
            return null;
        }
        if (this.notificationManager == null) {
            return null;
        }
        TypeNotification typeNotification = this.type;
        NotificationManagerCompat notificationManagerCompat = this.notificationManager;
        if (notificationManagerCompat != null) {
            notificationManagerCompat.notify(typeNotification != null ? typeNotification.name() : null, this.id, builder.build());
        }
        return Unit.INSTANCE;
    }

    /**
     * Extras for the dismiss broadcast: by default the id and the type code, and subclasses may
     * override this to add fields.
     */
    public Bundle getDeleteBundle() {
        return getNotificationBundle();
    }

    /**
     * Extras for the click intent; InPlayNotification overrides this to add matchId.
     */
    public Bundle getContentBundle() {
        return getNotificationBundle();
    }

    private final int addImmutableFlag(int flags) {
        // FLAG_IMMUTABLE is added only from API 23. For example, FLAG_ONE_SHOT becomes
        // FLAG_ONE_SHOT | FLAG_IMMUTABLE there and stays as it is on older versions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? flags | PendingIntent.FLAG_IMMUTABLE : flags;
    }

    public final boolean isStringBoolean(String value) {
        // The check is case-sensitive, so "True" or " 1" return false and the caller keeps its
        // default.
        return value != null && (Intrinsics.areEqual(value, "true") || Intrinsics.areEqual(value, "false") || Intrinsics.areEqual(value, "1") || Intrinsics.areEqual(value, "0"));
    }

    public final boolean parseBoolean(String value) {
        // Only "1" and "true" give true; every other value, null included, gives false.
        return value != null && (Intrinsics.areEqual("1", value) || Intrinsics.areEqual("true", value));
    }

    private final Intent createDefaultOnClickAction(Context context) {
        // The intent targets NotificationReceiver, but getOnClick later replaces the component
        // with LauncherActivity.
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction(NOTIFICATION_CLICKED_ACTION);
        intent.putExtras(getContentBundle());
        return intent;
    }

    private final PendingIntent createDeleteIntent(Context context) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction(NOTIFICATION_DISMISSED_ACTION);
        intent.putExtras(getDeleteBundle());
        // FLAG_ONE_SHOT lets the dismiss intent fire once, and using the id as request code gives
        // each notification its own delete intent.
        return PendingIntent.getBroadcast(context, this.id, intent, addImmutableFlag(PendingIntent.FLAG_ONE_SHOT));
    }

    private final Bundle getNotificationBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_NOTIFICATION_ID, this.id);
        TypeNotification typeNotification = this.type;
        // The type extra is null when this.type is null.
        bundle.putString(EXTRA_NOTIFICATION_TYPE, typeNotification != null ? typeNotification.getCode() : null);
        return bundle;
    }

    private final int getNotificationPriority() {
        // The builder priority always takes the first Priority column (-1..1).
        return getPriority().getDeprecatedPriority();
    }

    private final PendingIntent getOnClick(Context context) {
        // When a subclass returns null, as InPlayNotification does, the default intent is used
        // instead.
        Intent onClickAction = getOnClickAction(context);
        if (onClickAction == null) {
            onClickAction = createDefaultOnClickAction(context);
        }
        // The action, component and content extras are forced onto every click intent, including
        // one supplied by a subclass.
        onClickAction.setAction(NOTIFICATION_CLICKED_ACTION);
        onClickAction.setComponent(new ComponentName(context, LauncherActivity.class));
        onClickAction.putExtras(getContentBundle());
        // The request code is the notification id, so each notification keeps its own click
        // PendingIntent.
        return PendingIntent.getActivity(context, this.id, onClickAction, addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Returns true only when quiet hours are enabled and the current minute lies inside the stored
     * window, with both ends included. For example, with a window from 22:00 to 06:00, "22:00" <=
     * "23:15" gives true at 23:15, while at 12:00 neither test holds and the result is false. When
     * from equals to, only that single minute counts.
     */
    private final boolean quietHoursActive(PersistentData persistentData) {
        if (!persistentData.isQuietHoursChecked()) {
            return false;
        }
        // Stored times are parsed as "HH:mm" and reformatted as zero-padded "HH:mm", so plain
        // string comparison orders them by time.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        String now = formatter.format(new Date());
        try {
            String from = formatter.format(parser.parse(persistentData.getQuietHoursFrom()));
            String to = formatter.format(parser.parse(persistentData.getQuietHoursTo()));
            // When the start is later than the end, the quiet period spans midnight
            return from.compareTo(to) > 0 ? from.compareTo(now) <= 0 || to.compareTo(now) >= 0 : from.compareTo(now) <= 0 && to.compareTo(now) >= 0;
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparsable stored time counts as quiet hours, so lights and sound are suppressed.
            return true;
        }
    }

    private final void sendSummaryNotification(Context context, String channelId) {
        // Summaries are posted only on API 24 (N) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManagerCompat notificationManagerCompat = this.notificationManager;
            if (notificationManagerCompat != null) {
                // The summary is posted with its fixed id and no tag, so each new notification in
                // a group replaces that group's single summary instead of adding another.
                notificationManagerCompat.notify(getSummaryId(), buildSummaryNotification(context, channelId, getGroupId()));
            }
        }
    }

    private final Notification buildSummaryNotification(Context context, String channelId, String groupId) {
        // GROUP_ALERT_CHILDREN keeps the summary silent so that only the child alerts; the summary
        // has no title or text of its own.
        return new NotificationCompat.Builder(context, channelId).setSmallIcon(R.drawable.ic_notification).setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN).setGroup(groupId).setGroupSummary(true).setAutoCancel(true).build();
    }

    @SuppressLint({"InlinedApi"})
    public enum Priority {
        // getNotificationPriority passes the first value to the builder's setPriority, and the
        // second value is returned by getPriority.
        LOW(-1, 2),
        DEFAULT(0, 3),
        HIGH(1, 4);

        private final int deprecatedPriority;
        private final int priority;

        Priority(int deprecatedPriority, int priority) {
            this.deprecatedPriority = deprecatedPriority;
            this.priority = priority;
        }

        public final int getDeprecatedPriority() {
            return this.deprecatedPriority;
        }

        public final int getPriority() {
            return this.priority;
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
