/*
 * Stream payload holding a single mutable stream URI, which stays null until it is set.
 */
package cz.pelvalin.fortuna.model.live.stream;

public final class LiveStreamCTSport extends LiveStream {

    public static final int $stable = 8;

    private String streamUri;

    public final String getStreamUri() {
        return streamUri;
    }

    public final void setStreamUri(String value) {
        this.streamUri = value;
    }
}
