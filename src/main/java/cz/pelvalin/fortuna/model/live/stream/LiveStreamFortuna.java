/*
 * Fortuna stream whose playable path joins a server part and a stream part.
 */
package cz.pelvalin.fortuna.model.live.stream;

public final class LiveStreamFortuna extends LiveStream {

    public static final int $stable = 0;

    private String serverPath;

    private String streamPath;

    /**
     * Returns null if either part is null or empty; otherwise it concatenates the two with no
     * separator, so "srv/" and "a.m3u8" give "srv/a.m3u8".
     */
    public final String getPath() {
        String serverPath = this.serverPath;
        if (serverPath == null || serverPath.isEmpty()) {
            return null;
        }
        String streamPath = this.streamPath;
        if (streamPath == null || streamPath.isEmpty()) {
            return null;
        }
        return this.serverPath + this.streamPath;
    }
}
