/*
 * Cancels the start notification for a match by passing its id to the notification manager given
 * at construction.
 */
package match.detail;

import app.io.MatchNotificationManager;

public final class EventStartClearer {

    public final MatchNotificationManager eventStartRepository;

    public EventStartClearer(MatchNotificationManager eventStartRepository) {
        this.eventStartRepository = eventStartRepository;
    }

    public final void clear(String matchId) {
        this.eventStartRepository.cancelNotification(matchId);
    }
}
