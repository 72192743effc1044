/*
 * Carries a channelId plus optional score, info, actual, time, remaining-seconds and clock-stopped
 * values, each bound to its JSON key through Gson.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * channelId has no default, so Kotlin callers must pass it when constructing; every other property
 * defaults to null.
 */
data class MiniScoreboardV3x11x0(

    @SerializedName("channelId")
    val channelId: String,

    @SerializedName("liveScore")
    val liveScore: String? = null,

    @SerializedName("liveInfo")
    val liveInfo: String? = null,

    @SerializedName("liveActual")
    val liveActual: String? = null,

    @SerializedName("liveTime")
    val liveTime: String? = null,

    @SerializedName("secondsRemaining")
    val secondsRemaining: Long? = null,

    @SerializedName("clockStopped")
    val clockStopped: Boolean? = null

)
