/*
 * Stream providers; StreamDeserializer matches JSON "provider" strings against these exact names.
 */
package cz.pelvalin.fortuna.model.live.stream;

public enum LiveStreamType {
    PERFORM,
    FORTUNA,
    SPORTSMAN,
    IMG,
    BETRADAR,
    BETRADAR_AV,
    LBX,
    LIVEBOX,
    TWITCH,
    ESPORT,
    YOUTUBE,
    BETBAZAR,
    CT_SPORT,
    BETGENIUS,
    SPORT_RADIO
}
