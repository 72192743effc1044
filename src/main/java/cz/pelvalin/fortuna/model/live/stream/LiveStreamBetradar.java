/*
 * Betradar stream payload that StreamDeserializer uses for both the BETRADAR and BETRADAR_AV
 * providers. It carries client, match and signature strings, plus a stream name, a URI, a validity
 * flag and error details. Every field is a plain mutable reference with a matching getter and
 * setter.
 */
package cz.pelvalin.fortuna.model.live.stream;

public final class LiveStreamBetradar extends LiveStream {

    public static final int $stable = 8;

    private String clientId;

    private String matchId;

    private String signature;

    /**
     * Error code and message sit beside streamValid, and the class does not keep them consistent
     * with that flag.
     */
    private String streamErrorCode;

    private String streamErrorMessage;

    private String streamName;

    private String streamUri;

    /**
     * Nullable Boolean; null differs from false and must be checked before unboxing.
     */
    private Boolean streamValid;

    public final String getClientId() {
        return clientId;
    }

    public final String getMatchId() {
        return matchId;
    }

    public final String getSignature() {
        return signature;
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

    public final String getStreamUri() {
        return streamUri;
    }

    public final Boolean getStreamValid() {
        return streamValid;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public final void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public final void setSignature(String signature) {
        this.signature = signature;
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

    public final void setStreamUri(String streamUri) {
        this.streamUri = streamUri;
    }

    public final void setStreamValid(Boolean streamValid) {
        this.streamValid = streamValid;
    }
}
