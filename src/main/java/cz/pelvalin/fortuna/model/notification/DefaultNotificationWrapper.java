/*
 * Keeps the device's push-notification settings in step with the logged-in user and handles topic
 * subscriptions. updateNotificationConfig reads the client id and nickname from the user
 * repository. When a push token, id and nickname all exist, it rebuilds the shared
 * notificationConfig from stored preferences and sends it to the notification service. Match-start
 * topics are built from the country and match id and subscribed or unsubscribed through Firebase
 * Messaging, with every outcome only logged. Marketing pushes are a separate switch, the Exponea
 * automatic-push flag, which is touched only once that SDK is initialized.
 */
package cz.pelvalin.fortuna.model.notification;

import com.exponea.sdk.Exponea;
import com.google.firebase.messaging.FirebaseMessaging;

import cz.pelvalin.fortuna.persistence.PersistentData;
import cz.pelvalin.fortuna.repository.UserRepository;
import cz.pelvalin.fortuna.utils.TimeFormatter;

import fortuna.core.log.FortunaLogger;

import melnotro.logging.Logger2;
import kotlin.collections.CollectionsKt;
import melnotro.remote.NotificationService;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.core.DeviceInfo;

import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import kotlin.text.Regex;

public final class DefaultNotificationWrapper implements NotificationWrapper {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    private static final String EVENT = "event";
    private static final String PLATFORM = "android";
    private static final String START = "start";
    private final String country;
    /**
     * Stays null until a config is first built with a push token. After that it is replaced on
     * each rebuild and returned by getConfig.
     */
    private NotificationConfig notificationConfig;
    private final NotificationService notificationService;
    private final PersistentData persistentData;
    private final UserRepository userRepository;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public DefaultNotificationWrapper(String country, PersistentData persistentData, UserRepository userRepository, NotificationService notificationService) {
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(persistentData, "persistentData");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(notificationService, "notificationService");
        this.country = country;
        this.persistentData = persistentData;
        this.userRepository = userRepository;
        this.notificationService = notificationService;
    }

    /**
     * Produces "android.<country>.event.<matchId>.start", so country "CZ" and match "123" give
     * "android.cz.event.123.start". It lower-cases with the device's default locale. Subscribe and
     * unsubscribe both call this, so they always name the same topic.
     */
    private final String composeMatchStartTopic(String matchId) {
        String lowerCase = country.toLowerCase(Locale.getDefault());
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return PLATFORM + "." + lowerCase + "." + EVENT + "." + matchId + "." + START;
    }

    /**
     * A new config is created only when a push token is stored. Without one, the existing config,
     * if any, is kept and only its flags are refreshed, and with no config at all nothing happens.
     */
    private final void setNotificationConfig(int clientId, String nickname) {
        String pushToken = persistentData.getGcmRegistrationToken();
        if (pushToken != null) {
            DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
            this.notificationConfig = new NotificationConfig(country, PLATFORM, DeviceInfo.deviceId, pushToken, clientId, nickname);
        }
        NotificationConfig notificationConfig = this.notificationConfig;
        if (notificationConfig != null) {
            notificationConfig.setTicketChange(this.persistentData.isNotificationTicketChange());
            notificationConfig.setUpdate(this.persistentData.isNotificationUpdate());
            notificationConfig.setOnlyWinning(this.persistentData.isOnlyWinningEnabled());
            // Quiet hours are stored as local "H:mm" text. Each bound is split on ":", its hour
            // converted to server time and both parts padded to two digits. A bound must split
            // into at least two non-empty parts, hour then minute, because indexes 0 and 1 are
            // read directly.
            if (this.persistentData.isQuietHoursChecked()) {
                String timeFrom = this.persistentData.getQuietHoursFrom();
                String[] toParts = null;
                String[] fromParts = null;
                if (timeFrom != null) {
                    List<String> parts = new Regex(":").split(timeFrom, 0);
                    // trailing empty parts are dropped
                    List<String> trimmed = CollectionsKt.emptyList();
                    // Walks back from the end to the last non-empty part and keeps everything up
                    // to it. "22:30:" splits into "22", "30", "" and keeps the first two. After
                    // previous() returns "30", nextIndex() is 1, so take(2). If every part is
                    // empty, the list stays empty.
                    ListIterator<String> iterator = parts.listIterator(parts.size());
                    while (iterator.hasPrevious()) {
                        if (iterator.previous().length() != 0) {
                            trimmed = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                            break;
                        }
                    }
                    fromParts = trimmed.toArray(new String[0]);
                }
                String timeTo = this.persistentData.getQuietHoursTo();
                if (timeTo != null) {
                    List<String> parts = new Regex(":").split(timeTo, 0);
                    // trailing empty parts are dropped
                    List<String> trimmed = CollectionsKt.emptyList();
                    ListIterator<String> iterator = parts.listIterator(parts.size());
                    while (iterator.hasPrevious()) {
                        if (iterator.previous().length() != 0) {
                            trimmed = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                            break;
                        }
                    }
                    toParts = trimmed.toArray(new String[0]);
                }
                // Each bound is written only if it was stored, so a missing "to" leaves whatever
                // value the config already had.
                if (fromParts != null) {
                    TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
                    notificationConfig.setFrom(timeFormatter.padTwoDigits(timeFormatter.localHourToServer(fromParts[0])) + ":" + timeFormatter.padTwoDigits(fromParts[1]));
                }
                if (toParts != null) {
                    TimeFormatter timeFormatter2 = TimeFormatter.INSTANCE;
                    notificationConfig.setTo(timeFormatter2.padTwoDigits(timeFormatter2.localHourToServer(toParts[0])) + ":" + timeFormatter2.padTwoDigits(toParts[1]));
                }
            }
        }
    }

    /**
     * Reports false while Exponea is not initialized, even if push was turned on earlier.
     */
    @Override
    public boolean checkMarketingTopicSubscribed() {
        Exponea exponea = Exponea.INSTANCE;
        return exponea.isInitialized() && exponea.isAutoPushNotification();
    }

    @Override
    public NotificationConfig getConfig() {
        return notificationConfig;
    }

    @Override
    public void subScribeMatchStartTopic(String matchId) {
        Intrinsics.checkNotNullParameter(matchId, "matchId");
        subscribeToTopic(composeMatchStartTopic(matchId));
    }

    @Override
    public void subscribeMarketingTopic() {
        Exponea exponea = Exponea.INSTANCE;
        if (exponea.isInitialized()) {
            exponea.setAutoPushNotification(true);
        }
    }

    @Override
    public void unSubScribeFromMatchStartTopic(String matchId) {
        Intrinsics.checkNotNullParameter(matchId, "matchId");
        unSubscribeFromTopic(composeMatchStartTopic(matchId));
    }

    @Override
    public void unSubscribeMarketingTopic() {
        Exponea exponea = Exponea.INSTANCE;
        if (exponea.isInitialized()) {
            exponea.setAutoPushNotification(false);
        }
    }

    /**
     * Does nothing unless token, client id and nickname are all present. The null check on the
     * rebuilt config guards the service call. Returns itself so callers can chain.
     */
    @Override
    public DefaultNotificationWrapper updateNotificationConfig() {
        Integer clientId = this.userRepository.getClientId();
        String nickname = this.userRepository.getNickname();
        if (this.persistentData.getGcmRegistrationToken() != null && clientId != null && nickname != null) {
            setNotificationConfig(clientId.intValue(), nickname);
            NotificationConfig notificationConfig = this.notificationConfig;
            if (notificationConfig != null) {
                this.notificationService.configure(notificationConfig);
            }
        }
        return this;
    }

    /**
     * The three listeners only log. Because Firebase's completion listener fires on success and on
     * failure alike, a failure logs "Did not subscribe" as well as the failure message and error.
     * No state here changes on any outcome.
     */
    @Override
    public void subscribeToTopic(final String topic) {
        Intrinsics.checkNotNullParameter(topic, "topic");
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener(task -> subscribeToTopic$lambda$7(topic, task))
                .addOnFailureListener(e -> subscribeToTopic$lambda$8(topic, e))
                .addOnCanceledListener(() -> subscribeToTopic$lambda$9(topic));
    }

    private static final void subscribeToTopic$lambda$7(String topic, Task task) {
        Intrinsics.checkNotNullParameter(topic, "$topic");
        Intrinsics.checkNotNullParameter(task, "it");
        if (task.isSuccessful()) {
            Logger2.DefaultImpls.debug(FortunaLogger.INSTANCE, "Subscribed: " + topic, null, 2, null);
        } else {
            Logger2.DefaultImpls.debug(FortunaLogger.INSTANCE, "Did not subscribe: " + topic, null, 2, null);
        }
    }

    private static final void subscribeToTopic$lambda$8(String topic, Exception exc) {
        Intrinsics.checkNotNullParameter(topic, "$topic");
        Intrinsics.checkNotNullParameter(exc, "it");
        FortunaLogger fortunaLogger = FortunaLogger.INSTANCE;
        Logger2.DefaultImpls.debug(fortunaLogger, "Subscription failed: " + topic, null, 2, null);
        Logger2.DefaultImpls.error(fortunaLogger, exc, null, null, 6, null);
    }

    private static final void subscribeToTopic$lambda$9(String topic) {
        Intrinsics.checkNotNullParameter(topic, "$topic");
        Logger2.DefaultImpls.debug(FortunaLogger.INSTANCE, "Subscription canceled: " + topic, null, 2, null);
    }

    /**
     * Mirrors subscribeToTopic with the unsubscribe call and matching log messages, and it too
     * changes no state.
     */
    @Override
    public void unSubscribeFromTopic(final String topic) {
        Intrinsics.checkNotNullParameter(topic, "topic");
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener(task -> unSubscribeFromTopic$lambda$10(topic, task))
                .addOnFailureListener(e -> unSubscribeFromTopic$lambda$11(topic, e))
                .addOnCanceledListener(() -> unSubscribeFromTopic$lambda$12(topic));
    }

    private static final void unSubscribeFromTopic$lambda$10(String topic, Task task) {
        Intrinsics.checkNotNullParameter(topic, "$topic");
        Intrinsics.checkNotNullParameter(task, "it");
        if (task.isSuccessful()) {
            Logger2.DefaultImpls.debug(FortunaLogger.INSTANCE, "Unsubscribed: " + topic, null, 2, null);
        } else {
            Logger2.DefaultImpls.debug(FortunaLogger.INSTANCE, "Did not unsubscribe: " + topic, null, 2, null);
        }
    }

    private static final void unSubscribeFromTopic$lambda$11(String topic, Exception exc) {
        Intrinsics.checkNotNullParameter(topic, "$topic");
        Intrinsics.checkNotNullParameter(exc, "it");
        FortunaLogger fortunaLogger = FortunaLogger.INSTANCE;
        Logger2.DefaultImpls.debug(fortunaLogger, "Unsubscribe failed: " + topic, null, 2, null);
        Logger2.DefaultImpls.error(fortunaLogger, exc, null, null, 6, null);
    }

    private static final void unSubscribeFromTopic$lambda$12(String topic) {
        Intrinsics.checkNotNullParameter(topic, "$topic");
        Logger2.DefaultImpls.debug(FortunaLogger.INSTANCE, "Unsubscribe canceled: " + topic, null, 2, null);
    }
}
