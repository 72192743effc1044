/*
 * Kind of media a stream carries: video or audio.
 */
package cz.pelvalin.fortuna.model.live.stream;

public enum StreamMediaType {
    VIDEO,
    AUDIO
}
