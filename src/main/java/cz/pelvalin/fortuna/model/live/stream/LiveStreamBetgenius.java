/*
 * BetGenius stream payload that pairs an event id and a stream URL with an optional permissions
 * object.
 */
package cz.pelvalin.fortuna.model.live.stream;

public final class LiveStreamBetgenius extends LiveStream {

    public static final int $stable = 8;

    private String eventId;
    /**
     * May be null; check both this object and its percentage before using
     * getMaxPlayerSizePercentage.
     */
    private LiveStreamBetGeniusPermissions permissions;
    private String streamUrl;

    public final String getEventId() {
        return eventId;
    }

    public final LiveStreamBetGeniusPermissions getPermissions() {
        return permissions;
    }

    public final String getStreamUrl() {
        return streamUrl;
    }

    public final void setEventId(String value) {
        this.eventId = value;
    }

    public final void setPermissions(LiveStreamBetGeniusPermissions value) {
        this.permissions = value;
    }

    public final void setStreamUrl(String value) {
        this.streamUrl = value;
    }
}
