/*
 * Push notification that announces an event start and opens that event when tapped. The event id
 * is taken from the incoming data bundle. buildAndPush lets the base class build the notification
 * and pushes only if that succeeds. The group, group id and summary id place these notifications
 * in a shared event-start group.
 */
package cz.pelvalin.fortuna.model.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cz.pelvalin.fortuna.persistence.PersistentData;
import cz.pelvalin.fortuna.utils.analytics.Analytics;
import cz.pelvalin.fortuna.utils.navigation.Navigation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EventStartNotification extends PushNotification {

    public static final int $stable = 0;

    /**
     * Holds the same key that the constructor reads as a literal.
     */
    private static final String BUNDLE_GCM_EVENT_ID = "eventId";
    public static final Companion Companion = new Companion(null);
    private final String eventId;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public EventStartNotification(Bundle bundle) {
        super(bundle);
        Intrinsics.checkNotNullParameter(bundle, "data");
        // Null when the bundle has no "eventId". That null then goes into the link built in
        // getOnClickAction.
        this.eventId = bundle.getString("eventId");
    }

    @Override
    public boolean buildAndPush(Context context, PersistentData persistentData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(persistentData, "persistentData");
        // If the base class reports that it could not build the notification, nothing is pushed
        // and false is returned.
        if (!super.buildAndPush(context, persistentData)) {
            return false;
        }
        push();
        return true;
    }

    /**
     * Ignores the stored settings and always allows this notification, so only the base build step
     * can stop it.
     */
    @Override
    public boolean allowed(PersistentData persistentData) {
        Intrinsics.checkNotNullParameter(persistentData, "persistentData");
        return true;
    }

    @Override
    public PushNotification.Priority getPriority() {
        return PushNotification.Priority.DEFAULT;
    }

    @Override
    public String getGroup() {
        return "group_event_start";
    }

    @Override
    public String getGroupId() {
        return "group_event_start";
    }

    @Override
    public int getSummaryId() {
        return NOTIFICATION_GROUP_EVENT_START_SUMMARY_ID;
    }

    /**
     * Each call logs the open event to analytics and returns a VIEW intent for the "eventstart"
     * link carrying the event id. FLAG_ACTIVITY_NEW_TASK lets the activity start from a context
     * that is not an activity.
     */
    @Override
    public Intent getOnClickAction(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Analytics.INSTANCE.logEvent("notification_open_eventStart", null);
        Uri uri = Navigation.INSTANCE.buildUri("eventstart", this.eventId, null);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
