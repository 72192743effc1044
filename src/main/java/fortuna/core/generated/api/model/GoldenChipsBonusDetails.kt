/*
 * Maps golden chip bonus details with the same fields as GoldenChips plus
 * goldenChipsCountRemaining, a Long that stays null when the JSON lacks it.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class GoldenChipsBonusDetails(
    @SerializedName("goldenChipValue") val goldenChipValue: Money? = null,
    @SerializedName("goldenChipsCount") val goldenChipsCount: Long? = null,
    @SerializedName("goldenChipsCountRemaining") val goldenChipsCountRemaining: Long? = null,
    @SerializedName("maxGoldenChipsPerRound") val maxGoldenChipsPerRound: Int? = null,
)
