/*
 * Reduces a list of live events to its first event, sorting that event's odds before returning it.
 * An empty list yields null.
 */
package melnotro.parsers;

import fortuna.core.odds.data.LiveEvent;

import melnotro.callback.ThreadedCallback;

import java.util.List;

public abstract class FirstLiveEventParser extends ThreadedCallback {
    @Override
    public Object processResponse(Object response) {
        return extractFirstEvent((List<? extends LiveEvent>) response);
    }

    public LiveEvent extractFirstEvent(List<? extends LiveEvent> response) {
        if (!response.isEmpty()) {
            LiveEvent liveEvent = response.get(0);
            // Sorts in place, so the event inside the list is the sorted one as well.
            liveEvent.sortOdds();
            return liveEvent;
        }
        return null;
    }
}
