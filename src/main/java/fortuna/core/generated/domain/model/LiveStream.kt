/*
 * Describes a live stream by its provider and media type; both are optional enums that default to
 * null.
 */
package fortuna.core.generated.domain.model

data class LiveStream(
    val provider: Provider? = null,
    val mediaType: MediaType? = null
) {
    enum class MediaType(val value: String) {
    AUDIO("AUDIO"),
    VIDEO("VIDEO");
    }

    /**
     * Each provider's value string is exactly its constant name, so IMG_WIDGET keeps its
     * underscore in the value.
     */
    enum class Provider(val value: String) {
    PERFORM("PERFORM"),
    FORTUNA("FORTUNA"),
    SPORTSMAN("SPORTSMAN"),
    IMG("IMG"),
    IMG_WIDGET("IMG_WIDGET"),
    BETRADAR("BETRADAR"),
    BETRADAR_AV("BETRADAR_AV"),
    LIVEBOX("LIVEBOX"),
    TWITCH("TWITCH"),
    YOUTUBE("YOUTUBE"),
    MIXER("MIXER"),
    BETBAZAR("BETBAZAR"),
    CT_SPORT("CT_SPORT"),
    BETGENIUS("BETGENIUS"),
    SPORT_RADIO("SPORT_RADIO");
    }
}
