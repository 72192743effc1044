/*
 * Live-stream response that carries only an event id, read and written through a plain getter and
 * setter.
 */
package cz.pelvalin.fortuna.model.live.stream.response;

import cz.pelvalin.fortuna.model.live.stream.LiveStream;

public final class LiveStreamTwitch extends LiveStream {

    public static final int $stable = 8;

    private String eventId;

    public final String getEventId() {
        return eventId;
    }

    public final void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
