/*
 * Handles in-play push messages. It adds the event id from the incoming bundle to the click extras
 * under the key "matchId", and puts every such notification in the in-play group with summary id
 * 105 and default priority. Its allowed check passes every time. The base class builds the
 * notification and posts the group summary first, and only then does this class post the
 * notification itself.
 */
package cz.pelvalin.fortuna.model.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cz.pelvalin.fortuna.persistence.PersistentData;

public final class InPlayNotification extends PushNotification {

    public static final int $stable = 0;
    private static final String BUNDLE_GCM_EVENT_ID = "eventId";
    public static final Companion Companion = new Companion();
    private final String eventId;

    public InPlayNotification(Bundle bundle) {
        super(bundle);
        // eventId is null when the bundle lacks it, and it is then passed on as a null matchId.
        this.eventId = bundle.getString("eventId");
    }

    @Override // cz.pelvalin.fortuna.model.notification.PushNotification
    public boolean buildAndPush(Context context, PersistentData persistentData) {
        if (!super.buildAndPush(context, persistentData)) {
            return false;
        }
        // The base buildAndPush only builds the notification, so this push call is what posts it;
        // it is skipped when the base returns false, for example because no channel was found.
        push();
        return true;
    }

    @Override // cz.pelvalin.fortuna.model.notification.PushNotification
    public boolean allowed(PersistentData persistentData) {
        return true;
    }

    @Override // cz.pelvalin.fortuna.model.notification.PushNotification
    public Bundle getContentBundle() {
        Bundle contentBundle = super.getContentBundle();
        contentBundle.putString("matchId", this.eventId);
        return contentBundle;
    }

    @Override // cz.pelvalin.fortuna.model.notification.PushNotification
    public String getGroup() {
        return "group_in_play";
    }

    @Override // cz.pelvalin.fortuna.model.notification.PushNotification
    public String getGroupId() {
        return "group_in_play";
    }

    @Override // cz.pelvalin.fortuna.model.notification.PushNotification
    public PushNotification.Priority getPriority() {
        return PushNotification.Priority.DEFAULT;
    }

    @Override // cz.pelvalin.fortuna.model.notification.PushNotification
    public int getSummaryId() {
        return 105;
    }

    @Override // cz.pelvalin.fortuna.model.notification.PushNotification
    public Intent getOnClickAction(Context context) {
        // Returning null makes the base class use its default click intent, which still carries
        // the content bundle with matchId.
        return null;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
