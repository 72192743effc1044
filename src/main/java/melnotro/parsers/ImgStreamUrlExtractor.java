/*
 * Returns the HLS url field of an IMG stream response, unchanged.
 */
package melnotro.parsers;

import cz.pelvalin.fortuna.model.live.stream.response.img.IMGResponse;

public final class ImgStreamUrlExtractor {
    public final String extractUrl(IMGResponse response) {
        return response.getHlsUrl();
    }
}
