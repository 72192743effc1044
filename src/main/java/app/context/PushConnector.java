/*
 * Ties the SDK to the app's current context. The constructor weakly stores the context and the
 * application context, registers the object with PushListenerRegistry, creates an in-app queue
 * when push or in-app messaging is on, and prepares geofence monitoring. PushConnectorRestorer
 * creates one shared INSTANCE, which other code such as NotificationClickHandler then reads. Inbox
 * refreshes go from onActivityResumed to refreshInbox, which either requests a new inbox list or
 * updates the badge views through updateBadgeNumbers and updateBadgeView. The methods marked @h
 * handle badge, inbox html, web view click, delivery and redeem events.
 */
package app.context;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import app.crypto.CryptoHelper;
import androidx.core.view.ViewCompat;
import app.pririza.EventBusHolder;
import app.pririza.PririZa;
import app.pririza.InAppMessageQueue;
import app.pririza.LocationPermissionChecker;
import app.pririza.LogUtils;
import app.pririza.NotificationHelper;
import app.pririza.PushListenerRegistry;
import app.pririza.ValueHolder;
import melnotro.geo.GeoServiceStarter;
import melnotro.geofence.GeoMonitor;

import ie.imobile.extremepush.api.model.InboxBadge;
import ie.imobile.extremepush.api.model.InboxMessage;
import ie.imobile.extremepush.api.model.Message;
import ie.imobile.extremepush.api.model.events.InAppActionDeliveredEvent;
import ie.imobile.extremepush.api.model.events.WebViewActionButtonClickEvent;
import ie.imobile.extremepush.api.model.events.WebViewEventData;
import ie.imobile.extremepush.api.model.events.WebViewRedeemEvent;
import ie.imobile.extremepush.network.HitStrategy;
import ie.imobile.extremepush.receivers.CoreBroadcastReceiver;
import ie.imobile.extremepush.ui.InboxActivity;
import ie.imobile.extremepush.ui.LocationDialogActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Connects the SDK with the current activity: listens for SDK events,
 * refreshes inbox badges and handles in-app message actions.
 */
public class PushConnector implements PushListenerRegistry.Listener {
    /**
     * Shared connector set by PushConnectorRestorer.restoreConnector; it stays null until a
     * restore gets past its context checks.
     */
    public static PushConnector INSTANCE;

    public static final String logTagValue = "c";

    public static String getLogTag() {
        return logTagValue;
    }

    /**
     * Static, so each new connector overwrites it. It is set only when the constructor receives a
     * non-null context.
     */
    public static WeakReference<Context> applicationContextRef;
    /**
     * Held weakly so that the connector does not keep an activity alive. It stays null when the
     * constructor receives an InboxActivity.
     */
    public WeakReference<Context> contextRef;

    public static LinkedList pendingActions = new LinkedList();

    public static boolean isRequestPending = false;
    public static int locationRequestCode = 20;
    public static int bluetoothRequestCode = 21;
    public static String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    public static String locationRationaleTitle = "This app needs location access";
    public static String locationRationaleMessage = "Please grant location access so this app can detect beacons and geo-fences.";

    public static String[] bluetoothPermissions = new String[]{Manifest.permission.BLUETOOTH_SCAN,};
    public static String bluetoothRationaleTitle = "This app needs bluetooth access";
    public static String bluetoothRationaleMessage = "Please grant bluetooth access so this app can detect beacons and geo-fences.";

    public static boolean locationDialogShown = false;
    public static boolean bluetoothDialogShown = false;

    public static boolean geofenceEnabled = false;

    /**
     * Requests an inbox refresh for the current activity when the inbox is enabled.
     */
    public void onActivityResumed() {
        // All four conditions must hold: the inbox is configured, the inbox is enabled, the
        // context is still alive, and that context is an activity. The refresh runs on the shared
        // INSTANCE rather than on this object, with its request flag set so that refreshInbox
        // fetches a list instead of only updating badges.
        if (PririZa.isInboxConfigured(contextRef.get()) && PririZa.isInboxEnabled(contextRef.get())
                && contextRef.get() != null && contextRef.get() instanceof Activity) {
            PushConnector instance = INSTANCE;
            instance.inboxRefreshRequested = true;
            instance.refreshInbox((Activity) contextRef.get());
        }
    }

    /**
     * Holds the menu whose inbox item carries a badge view. updateBadgeNumbers reads it inside a
     * try block, so an unset reference only logs a debug line.
     */
    public WeakReference menuRef;

    public boolean pendingInboxRefresh = false;

    public boolean pendingBadgeRefresh = false;

    /**
     * In-app message that has not been queued for display yet.
     */
    public Message pendingInAppMessage = null;

    public boolean badgeUpdated = false;

    /**
     * Flag that triggers inbox refresh.
     */
    public boolean inboxRefreshRequested = false;

    /**
     * Queue for in app messages to be shown to the user.
     */
    public final InAppMessageQueue inAppManager;

    /**
     * The task argument is ignored; this constructor only delegates to the single-argument one.
     */
    public PushConnector(Context context, BackgroundTask task) {
        this(context);
    }

    /**
     * Updates the badge text view's number, visibility and colors.
     */
    public final void updateBadgeView(TextView badge) {
        if (badge != null) {
            // The count is shown only when it is above 0. The check below hides the view for a
            // count of 0 or when badges are disabled, and otherwise applies colors, so a negative
            // count keeps its old text and visibility but still gets colors.
            if (PririZa.getInboxBadge(contextRef.get()) > 0) {
                String text;
                text = String.valueOf(PririZa.getInboxBadge(contextRef.get()));
                badge.setText(text);
                badge.setVisibility(View.VISIBLE);
            }

            if (PririZa.getInboxBadge(contextRef.get()) == 0 || !PririZa.isInboxBadgeEnabled(contextRef.get())) {
                badge.setVisibility(View.GONE);

            } else {
                // A configured value of -1 leaves the color as it is; for example, a background of
                // -1 keeps the drawable's own fill. The background must be a GradientDrawable for
                // the cast to succeed.
                if (!(PririZa.getInboxBadgeBackground(contextRef.get()) == -1)) {
                    GradientDrawable drawable = (GradientDrawable) badge.getBackground();
                    // Changes background color
                    drawable = (GradientDrawable) drawable.mutate();
                    drawable.setColor(PririZa.getInboxBadgeBackground(contextRef.get()));
                }
                if (!(PririZa.getInboxBadgeForeground(contextRef.get()) == -1)) {
                    badge.setTextColor(PririZa.getInboxBadgeForeground(contextRef.get()));
                }
            }
        }
    }

    /**
     * Either requests a fresh inbox list using
     * {@link ie.imobile.extremepush.network.a_2#m(Context, WeakReference)}
     * or updates the badge numbers.
     *
     * @param activity Instance of the activity.
     */
    public final void refreshInbox(final Activity activity) {
        // The flag is cleared before the request, so the next call without a new request only
        // updates the badges.
        if (inboxRefreshRequested) {
            inboxRefreshRequested = false;
            ie.imobile.extremepush.network.a_2.n().m(contextRef.get(), new WeakReference<Activity>(activity));
        } else {
            InboxBadge inboxBadge = new InboxBadge(new WeakReference<Activity>(activity));
            updateBadgeNumbers(inboxBadge);
        }
    }

    /**
     * Restores the connector when no instance exists yet.
     */
    public abstract static class PushConnectorRestorer {

        /**
         * Creates the connector instance and resumes background work.
         *
         * @param context Context of the app.
         */
        public static void restoreConnector(Context context) {
            // Only one connector is created; later calls return at once.
            if (INSTANCE != null) {
                return;
            }
            // A null or unusable context stops the restore without notice: the exception is caught
            // right away, and the method returns with INSTANCE still null.
            try {
                if (context == null) {
                    LogUtils.logDebug(getLogTag(),
                            "Context to restore PushConnector is null");
                    throw new Exception("Context Error");
                } else {
                    if (!PririZa.isContextUsable(context)) {
                        throw new Exception("Context Error");
                    }
                }
            } catch (Exception e) {
                return;
            }
            INSTANCE = new PushConnector(context, null);
            PushConnector.getClickHandler();

            // Each batching setting selects VISIBILITY instead of INSTANT for tags or imports.
            // Both strategies go to the object from a_2.n() together with the channel keys and
            // store limits.
            HitStrategy.Type tagStrategy = PririZa.getTagBatchingEnabled(context) ? HitStrategy.Type.VISIBILITY : HitStrategy.Type.INSTANT;
            HitStrategy.Type importStrategy = PririZa.getImportBatchingEnabled(context) ? HitStrategy.Type.VISIBILITY : HitStrategy.Type.INSTANT;
            ie.imobile.extremepush.network.a_2.n().v(context, tagStrategy, importStrategy, PririZa.getChannelKeys(context), PririZa.getTagStoreLimit(context), PririZa.getImportStoreLimit(context));

            ValueHolder.setValue(PririZa.getSessionStoreLimit(context));

            // The background work below resumes only when CoreBroadcastReceiver.b returns true;
            // beacons also require CoreBroadcastReceiver.a.
            if (!CoreBroadcastReceiver.b(context)) {
                return;
            }

            // resume background actions
            if (PririZa.isBeaconEnabled(context)
                    && CoreBroadcastReceiver.a(context)) {
                ie.imobile.extremepush.beacons.a_2.h().o(context.getApplicationContext());
            }

            if (PririZa.isGeoEnabled(context)) {
                GeoServiceStarter.startGeoService(context.getApplicationContext());
            }
        }
    }

    /**
     * Any context except an InboxActivity becomes contextRef and registers this connector as a
     * listener. An InboxActivity only updates applicationContextRef and leaves contextRef unset.
     */
    public PushConnector(Context context) {
        if (context != null) {
            applicationContextRef = new WeakReference<Context>(context.getApplicationContext());
        }
        boolean isActivity = context instanceof Activity;
        if (isActivity) {
            if (!InboxActivity.class.getName()
                    .equals(((Activity) context).getClass().getName())) {
                contextRef = new WeakReference<Context>(context);
                PushListenerRegistry.getInstance().addListener(this);
            }
        } else {
            contextRef = new WeakReference<Context>(context);
            PushListenerRegistry.getInstance().addListener(this);
        }
        LogUtils.init(context);
        // The in-app queue exists only when push or in-app messaging is enabled, and
        // handleWebViewActionButtonClick checks it for null before enqueueing.
        if (PririZa.isGcmEnabled(context) || PririZa.isInAppEnabled(context)) {
            inAppManager = new InAppMessageQueue();
        } else {
            inAppManager = null;
        }
        boolean geofenceEnabled = PririZa.isGeoEnabled(context);
        // GeoMonitor is initialized only if it is not already initialized, and the location prompt
        // is considered only for activity contexts.
        if (geofenceEnabled) {
            if (!GeoMonitor.isInitialized()) {
                GeoMonitor.initialize(context.getApplicationContext());
            }
            if (isActivity) {
                showLocationDialog();
            }
        }
    }

    public final void showLocationDialog() {

        // contextRef is null for an InboxActivity and may have been cleared, so both cases are
        // checked.
        Context context = contextRef != null ? contextRef.get() : null;
        if (context == null) {
            return;
        }

        // The prompt appears only when location permission is granted, location services are off
        // and the app allows the prompt. NEW_TASK is added because the context need not be an
        // activity.
        if (LocationPermissionChecker.hasLocationPermission(context) && !LocationPermissionChecker
                .isLocationEnabled((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))) {
            boolean canShow = PririZa.isPromptTurnLocationEnabled(context);
            if (canShow) {
                Intent intent = new Intent(context, LocationDialogActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    public void refreshBadgeCount() {
        // Acts only when encryption is enabled, and then generates and stores a key pair through
        // CryptoHelper using the application context.
        if (PririZa.isEncryptionEnabled(contextRef.get().getApplicationContext())) {
            CryptoHelper.generateAndStoreKeyPair(contextRef.get().getApplicationContext());
        }
    }

    /***
     * Delivers event bus within the SDK.
     */
    public static void postEvent(Object data) {
        EventBusHolder.getBus().i(data);
    }

    /**
     * Returns reference to the {@link NotificationClickHandler}.
     *
     * @return NotificationClickHandler.
     */
    public static NotificationClickHandler getClickHandler() {
        return null;
    }

    /**
     * Listener callback with an empty body; NotificationClickHandler also calls it with an
     * action's deeplink.
     */
    public void onTokenChanged(String newToken) {

    }

    public void onSettingsChanged(String property, String value) {

    }

    /**
     * Sets the type of the given message.
     */
    public void setMessageType(String pririZaKey, Message message, String pririZaRead, String pririZaWrite) {
        // Only the first argument is used, as the message type; the other two strings are ignored.
        message.type = pririZaKey;
    }

    /**
     * Updates badges values and content.
     *
     * @param badge Inbox badge containing a reference to the activity.
     */
    @h
    public void updateBadgeNumbers(InboxBadge badge) {
        // Updates the badge in the activity layout first, then the one inside the action bar menu
        // item's action view. The activity is held weakly, so if it has been collected both
        // updates are skipped.
        Activity activity = badge.mActivityHolder.get();
        if (activity != null) {
            // Inbox
            TextView tView = (TextView) activity.findViewById(ViewIds.inboxBadgeId);
            updateBadgeView(tView);
            try {
                // Action bar
                if (menuRef.get() != null) {
                    // Any failure while locating the menu badge, including an unset menuRef or a
                    // missing item, only logs a debug line.
                    tView = (TextView) ViewCompat.b(((Menu) menuRef.get()).
                            findItem(ViewIds.inboxMenuItemId)).findViewById(ViewIds.inboxBadgeId);
                    updateBadgeView(tView);
                }
            } catch (Exception e) {
                LogUtils.logDebug(logTagValue,
                        "No inbox badge to update in action bar");
            }
        }
    }

    /**
     * Stores inbox content received through the event bus.
     *
     * @param inboxMessage Inbox message containing inbox html.
     */
    @h
    public void saveInbox(InboxMessage inboxMessage) {
        if (inboxMessage != null) {
            // Null or empty html is ignored, so the inbox stored earlier is not overwritten.
            if (!TextUtils.isEmpty(inboxMessage.mInbox)) {
                PririZa.setInboxHtml(inboxMessage.mInbox, contextRef.get());
            }
        }
    }

    public void onListReceived(ArrayList messages) {

    }

    /**
     * Handles an action button click in a web view: reports the click, then queues the
     * in-app message or opens the message's url or deeplink.
     *
     * @param recipe Click event.
     */
    @h
    public void handleWebViewActionButtonClick(WebViewActionButtonClickEvent recipe) {
        // The click is passed on before any navigation. After that, in-app content takes priority
        // over a url, and a url takes priority over a deeplink.
        Message newMessage = ((WebViewEventData) recipe.getData()).pm;
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        ie.imobile.extremepush.network.a_2.n()
                .r(context,
                        newMessage.id,
                        ((WebViewEventData) recipe.getData()).button,
                        ((WebViewEventData) recipe.getData()).open);
        if (newMessage.inapp != null
                && PririZa.isInAppEnabled(context)) {
            // pendingInAppMessage keeps the message whenever it is not queued, that is, for
            // messages opened from the inbox or when no queue exists.
            pendingInAppMessage = newMessage;
            // Replace the id placeholder with the server device id
            pendingInAppMessage.inapp = pendingInAppMessage.inapp.replaceAll("_id_", PririZa.getServerDeviceId(context));
            // Messages opened from the inbox are not queued here
            if (!((WebViewEventData) recipe.getData()).inboxMessage) {
                if (inAppManager != null) {
                    inAppManager.enqueue(pendingInAppMessage);
                    pendingInAppMessage = null;
                }

            }
        } else if (newMessage.url != null) {
            NotificationHelper.openUrl(context, newMessage.url);
        } else if (newMessage.deeplink != null) {
            NotificationHelper.openDeeplink(context, newMessage.deeplink);
        }
    }

    /**
     * Reports that an in-app message action has been delivered.
     *
     * @param pm Delivery event
     */
    @h
    public void handleInAppActionDelivered(InAppActionDeliveredEvent pm) {
        // Like the other handlers, this returns early when the weakly held context is gone, so
        // nothing is passed on for a collected context.
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        ie.imobile.extremepush.network.a_2.n().d(context,
                ((Message) pm.getData()).id,
                null);
    }

    /**
     * Reports that a redeemable in-app message has been clicked.
     *
     * @param recipe Redeem event
     */
    @h
    public void handleInAppRedeem(WebViewRedeemEvent recipe) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        // Only the event's action id is passed on, together with the context.
        ie.imobile.extremepush.network.a_2.n().f(context, recipe.mActionId);
    }

    /**
     * Empty listener callback; incoming messages need no handling in this class.
     */
    @Override
    public void onMessage(Message pm) {
    }

}
