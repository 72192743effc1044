/*
 * Returns the url from the response's token, or null when no token is present.
 */
package melnotro.parsers;

import cz.pelvalin.fortuna.model.live.stream.response.sportsman.SportsmanResponse;
import cz.pelvalin.fortuna.model.live.stream.response.sportsman.Token;

public final class SportsmanStreamUrlExtractor {
    public final String extractUrl(SportsmanResponse response) {
        Token t = response.getToken();
        return t != null ? t.getUrl() : null;
    }
}
