package cz.pelvalin.fortuna.model.live.stream.response;

import cz.pelvalin.fortuna.model.live.stream.LiveStream;

/**
 * A YouTube stream: the video id the player embeds.
 */
public final class YoutubeVideo extends LiveStream {

    private String id;

    public final String getId() {
        return id;
    }
}
