/*
 * Declares subscribe and unsubscribe operations for topics, including match-start and marketing
 * topics, plus reading the NotificationConfig and refreshing it, which returns a
 * NotificationWrapper.
 */
package cz.pelvalin.fortuna.model.notification;

public interface NotificationWrapper {

    void subScribeMatchStartTopic(final String topicId);

    void unSubScribeFromMatchStartTopic(final String topicId);

    boolean checkMarketingTopicSubscribed();

    void subscribeToTopic(final String topicId);

    void subscribeMarketingTopic();

    void unSubscribeFromTopic(final String topicId);

    void unSubscribeMarketingTopic();

    NotificationConfig getConfig();

    NotificationWrapper updateNotificationConfig();
}
