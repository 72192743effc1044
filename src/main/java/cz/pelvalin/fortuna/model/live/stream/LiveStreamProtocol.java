/*
 * Delivery protocols a stream may declare: DASH or HLS.
 */
package cz.pelvalin.fortuna.model.live.stream;

public enum LiveStreamProtocol {
    DASH,
    HLS,
    ;
}
