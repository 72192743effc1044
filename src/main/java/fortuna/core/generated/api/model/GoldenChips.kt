/*
 * Maps golden chip settings: chip value, chip count and the per-round cap, each null when absent
 * from the JSON.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class GoldenChips(
    @SerializedName("goldenChipValue") val goldenChipValue: Money? = null,
    @SerializedName("goldenChipsCount") val goldenChipsCount: Long? = null,
    @SerializedName("maxGoldenChipsPerRound") val maxGoldenChipsPerRound: Int? = null,
)
