/*
 * Mutable BetBazar stream payload: an event id, a stream name, a list of stream URIs, and a
 * validity flag with an error code and message.
 */
package cz.pelvalin.fortuna.model.live.stream;

import java.util.List;

public final class LiveStreamBetBazar extends LiveStream {

    public static final int $stable = 8;

    private String eventId;
    private String streamErrorCode;
    private String streamErrorMessage;
    private String streamName;
    /**
     * The setter stores the caller's list itself rather than a copy, so later changes to that list
     * show through getStreamUris.
     */
    private List<String> streamUris;
    /**
     * Boxed Boolean with three states: true, false, or null when the value was never set or
     * deserialized.
     */
    private Boolean streamValid;

    public final String getEventId() {
        return eventId;
    }

    public final String getStreamErrorCode() {
        return streamErrorCode;
    }

    public final String getStreamErrorMessage() {
        return streamErrorMessage;
    }

    public final String getStreamName() {
        return streamName;
    }

    public final List<String> getStreamUris() {
        return streamUris;
    }

    public final Boolean getStreamValid() {
        return streamValid;
    }

    public final void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public final void setStreamErrorCode(String streamErrorCode) {
        this.streamErrorCode = streamErrorCode;
    }

    public final void setStreamErrorMessage(String streamErrorMessage) {
        this.streamErrorMessage = streamErrorMessage;
    }

    public final void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public final void setStreamUris(List<String> streamUris) {
        this.streamUris = streamUris;
    }

    public final void setStreamValid(Boolean streamValid) {
        this.streamValid = streamValid;
    }

}
