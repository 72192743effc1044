/*
 * Describes a live stream by its provider and media type, both read by Gson from JSON strings into
 * the nested enums. Either property is null when its key is missing from the payload.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class LiveStreamDtoV4x12x0(
    @SerializedName("provider")
    val provider: Provider? = null,
    @SerializedName("mediaType")
    val mediaType: MediaType? = null
) {

    /**
     * Each constant's SerializedName and value hold the same wire string; Gson uses the annotation
     * when reading JSON, while value gives code the raw text.
     */
    enum class MediaType(val value: String) {
        @SerializedName("AUDIO")
        AUDIO("AUDIO"),

        @SerializedName("VIDEO")
        VIDEO("VIDEO")
    }

    /**
     * A provider string that matches none of these constants is read by Gson as null rather than
     * causing a parse error.
     */
    enum class Provider(val value: String) {
        @SerializedName("PERFORM")
        PERFORM("PERFORM"),

        @SerializedName("FORTUNA")
        FORTUNA("FORTUNA"),

        @SerializedName("SPORTSMAN")
        SPORTSMAN("SPORTSMAN"),

        @SerializedName("IMG")
        IMG("IMG"),

        @SerializedName("IMG_WIDGET")
        IMG_WIDGET("IMG_WIDGET"),

        @SerializedName("BETRADAR")
        BETRADAR("BETRADAR"),

        @SerializedName("BETRADAR_AV")
        BETRADAR_AV("BETRADAR_AV"),

        @SerializedName("LIVEBOX")
        LIVEBOX("LIVEBOX"),

        @SerializedName("TWITCH")
        TWITCH("TWITCH"),

        @SerializedName("YOUTUBE")
        YOUTUBE("YOUTUBE"),

        @SerializedName("MIXER")
        MIXER("MIXER"),

        @SerializedName("BETBAZAR")
        BETBAZAR("BETBAZAR"),

        @SerializedName("CT_SPORT")
        CT_SPORT("CT_SPORT"),

        @SerializedName("BETGENIUS")
        BETGENIUS("BETGENIUS"),

        @SerializedName("SPORT_RADIO")
        SPORT_RADIO("SPORT_RADIO")
    }
}
