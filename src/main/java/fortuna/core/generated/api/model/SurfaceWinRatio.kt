/*
 * Won and lost counts for one surface type, with each field nullable so partial JSON still parses.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class SurfaceWinRatio(

    @SerializedName("won")
    val won: Int? = null,

    @SerializedName("lost")
    val lost: Int? = null,

    @SerializedName("surfaceType")
    val surfaceType: SurfaceType? = null
) {

    /**
     * Gson maps any surface string not listed here to null, not to UNKNOWN, so UNKNOWN appears
     * only when the JSON sends it.
     */
    enum class SurfaceType(val value: String) {
        @SerializedName("HARD")
        HARD("HARD"),

        @SerializedName("CARPET")
        CARPET("CARPET"),

        @SerializedName("UNKNOWN")
        UNKNOWN("UNKNOWN"),

        @SerializedName("GRASS")
        GRASS("GRASS");
    }
}
