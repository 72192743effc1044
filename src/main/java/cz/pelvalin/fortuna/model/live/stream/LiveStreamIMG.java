/*
 * IMG stream payload of four mutable strings: auth, event id, operator id and timestamp.
 */
package cz.pelvalin.fortuna.model.live.stream;

public final class LiveStreamIMG extends LiveStream {

    public static final int $stable = 8;

    /**
     * Null until set or deserialized; the getter returns it without any validation.
     */
    private String auth;

    private String eventId;

    private String operatorId;

    /**
     * The timestamp is kept as text and never parsed here, so any format passes through unchanged.
     */
    private String timestamp;

    public final String getAuth() {
        return auth;
    }

    public final String getEventId() {
        return eventId;
    }

    public final String getOperatorId() {
        return operatorId;
    }

    public final String getTimestamp() {
        return timestamp;
    }

    public final void setAuth(String auth) {
        this.auth = auth;
    }

    public final void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public final void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
