/*
 * Plain data holder for one kind of live-stream response. It adds access data, client and event
 * identifiers, a timestamp, a version and an int tts to the base LiveStream. There are only
 * getters and nothing here assigns the fields, so each keeps its default (null, or 0 for tts)
 * unless filled from outside these methods.
 */
package cz.pelvalin.fortuna.model.live.stream.response;

import cz.pelvalin.fortuna.model.live.stream.LiveStream;

public final class LiveStreamLBX extends LiveStream {

    public static final int $stable = 0;
    private String apiKey;
    private String auth;
    private String clientIp;
    private String eventId;
    private String timestamp;
    private int tts;
    private String userId;
    private String version;

    public final String getApiKey() {
        return this.apiKey;
    }

    public final String getAuth() {
        return this.auth;
    }

    public final String getClientIp() {
        return this.clientIp;
    }

    public final String getEventId() {
        return this.eventId;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final int getTts() {
        return this.tts;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getVersion() {
        return this.version;
    }
}
