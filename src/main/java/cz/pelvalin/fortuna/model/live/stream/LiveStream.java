/*
 * Abstract base for the stream types, holding DRM, provider and protocol. It has no setters, so
 * these fields are filled only by reflective deserialization such as Gson's.
 */
package cz.pelvalin.fortuna.model.live.stream;

public abstract class LiveStream {

    public static final int $stable = 0;

    private LiveStreamDrm drm;

    /**
     * Typed as LiveStreamType; StreamDeserializer picks the subclass from the JSON key of this
     * same name.
     */
    private LiveStreamType provider;

    private LiveStreamProtocol streamType;

    public final LiveStreamDrm getDrm() {
        return drm;
    }

    public final LiveStreamType getProvider() {
        return provider;
    }

    public final LiveStreamProtocol getStreamType() {
        return streamType;
    }

}
