/*
 * Maps a live stream reply: a success flag, the stream and a list of errors, each null when its
 * JSON key is absent.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class GetLiveStreamResponseDtoV4x12x0(
    @SerializedName("errors") val errors: List<MobengaErrorDtoV4x6x0>? = null,
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("stream") val stream: LiveStreamDtoV4x12x0? = null,
)
