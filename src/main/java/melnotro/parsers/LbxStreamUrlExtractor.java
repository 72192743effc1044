/*
 * Returns the HLS field of an LBX stream response, unchanged.
 */
package melnotro.parsers;

import cz.pelvalin.fortuna.model.live.stream.response.lbx.LBXResponse;

public final class LbxStreamUrlExtractor {
    public final String extractUrl(LBXResponse response) {
        return response.getHls();
    }
}
