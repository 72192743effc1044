/*
 * Wrapper in which every operation is a no-op. Subscriptions are ignored, the marketing check is
 * always false, there is never a config and updateNotificationConfig returns itself. Callers can
 * therefore use it through NotificationWrapper without branching on which wrapper they hold.
 */
package cz.pelvalin.fortuna.model.notification;

import kotlin.jvm.internal.Intrinsics;

public final class HuaweiNotificationWrapper implements NotificationWrapper {

    public static final int $stable = 0;

    @Override
    public boolean checkMarketingTopicSubscribed() {
        return false;
    }

    @Override
    public NotificationConfig getConfig() {
        return null;
    }

    @Override
    public void subScribeMatchStartTopic(String matchId) {
        // Only the non-null check runs, so a null id still throws while a valid one is ignored.
        Intrinsics.checkNotNullParameter(matchId, "matchId");
    }

    @Override
    public void subscribeMarketingTopic() {
    }

    @Override
    public void subscribeToTopic(String topic) {
        Intrinsics.checkNotNullParameter(topic, "topic");
    }

    @Override
    public void unSubScribeFromMatchStartTopic(String matchId) {
        Intrinsics.checkNotNullParameter(matchId, "matchId");
    }

    @Override
    public void unSubscribeFromTopic(String topic) {
        Intrinsics.checkNotNullParameter(topic, "topic");
    }

    @Override
    public void unSubscribeMarketingTopic() {
    }

    @Override
    public NotificationWrapper updateNotificationConfig() {
        return this;
    }
}
