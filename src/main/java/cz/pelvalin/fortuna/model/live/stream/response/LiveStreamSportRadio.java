/*
 * Live-stream response that knows a stream id and turns it into an HLS playlist address. The
 * address is built on each call to getPath from the configured site and the stored id.
 */
package cz.pelvalin.fortuna.model.live.stream.response;

import cz.pelvalin.fortuna.model.configuration.LocalConfig;
import cz.pelvalin.fortuna.model.live.stream.LiveStream;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class LiveStreamSportRadio extends LiveStream {

    public static final int $stable = 8;

    private String streamId;

    /**
     * Builds fixed prefix + lower-cased site + streamId + "/playlist.m3u8" with no separator
     * between site and id, so site "CZ" and id "abc" give prefix + "czabc/playlist.m3u8". A null
     * streamId is concatenated as the text "null". Locale.ROOT keeps the lower-casing the same
     * whatever the device language is.
     */
    public final String getPath() {
        LocalConfig localConfig = LocalConfig.INSTANCE;
        String lowerCase = localConfig.getSite().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");

        return "https://livesportradio.eu/fortuna/" + lowerCase + streamId + "/playlist.m3u8";
    }

    public final String getStreamId() {
        return streamId;
    }

    public final void setStreamId(String streamId) {
        this.streamId = streamId;
    }
}
