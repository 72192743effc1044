/*
 * Sportsman stream payload with auth, partner id, stream id and timestamp strings, each with a
 * plain getter and setter.
 */
package cz.pelvalin.fortuna.model.live.stream;

import com.google.gson.annotations.SerializedName;

public final class LiveStreamSportsman extends LiveStream {

    public static final int $stable = 8;

    private String auth;

    /**
     * Gson writes the lowercase key "partnerid" and, on reading, also accepts "partnerId".
     */
    @SerializedName(alternate = { "partnerId" }, value = "partnerid")
    private String partnerId;

    /**
     * Same pattern: "streamid" is the main key and "streamId" the accepted alternate.
     */
    @SerializedName(alternate = { "streamId" }, value = "streamid")
    private String streamId;

    private String timestamp;

    public final String getAuth() {
        return auth;
    }

    public final String getPartnerId() {
        return partnerId;
    }

    public final String getStreamId() {
        return streamId;
    }

    public final String getTimestamp() {
        return timestamp;
    }

    public final void setAuth(String auth) {
        this.auth = auth;
    }

    public final void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public final void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
