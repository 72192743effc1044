/*
 * Schedules a start notification for a match at the given timestamp by handing both values to the
 * notification manager given at construction.
 */
package match.detail;

import app.io.MatchNotificationManager;

public final class EventStartSaver {

    public final MatchNotificationManager eventStartRepository;

    public EventStartSaver(MatchNotificationManager eventStartRepository) {
        this.eventStartRepository = eventStartRepository;
    }

    public final void save(String matchId, long timestamp) {
        this.eventStartRepository.scheduleNotification(matchId, timestamp);
    }
}
