package melnotro.ru;

/**
 * Analytics of an event's screens: the screen view with its details and the match notification switch.
 */
public interface EventAnalytics {
    void logPrematchDetailNotification(String eventId, String eventName, boolean value);

    void logFortunaScreenDetails(String screenName, String categoryId, String contestId, String eventId, String eventName, String sportName, String filterId);
}
