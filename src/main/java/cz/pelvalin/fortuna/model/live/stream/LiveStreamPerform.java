/*
 * Perform stream payload that carries event, key, partner and user identifiers as mutable strings.
 */
package cz.pelvalin.fortuna.model.live.stream;

public final class LiveStreamPerform extends LiveStream {

    public static final int $stable = 8;

    private String eventId;

    /**
     * Like every field here, it starts null and is returned exactly as stored, with no checks or
     * trimming.
     */
    private String key;

    private String partnerId;

    private String userId;

    public final String getEventId() {
        return eventId;
    }

    public final String getKey() {
        return key;
    }

    public final String getPartnerId() {
        return partnerId;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setEventId(String value) {
        this.eventId = value;
    }

    public final void setKey(String value) {
        this.key = value;
    }

    public final void setPartnerId(String value) {
        this.partnerId = value;
    }

    public final void setUserId(String value) {
        this.userId = value;
    }
}
