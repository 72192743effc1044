/*
 * Carries one match-part ladder as a part code plus its rows, both nullable for Gson.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class CompetitionMatchPartLadderRestLegacyDto(
    @SerializedName("partCode") val partCode: PartCode? = null,
    @SerializedName("rows") val rows: List<CompetitionTableLadderRowRestLegacyDto>? = null,
) {
    /**
     * Gson matches a constant by its SerializedName string, so a part code outside these four
     * comes out as a null partCode.
     */
    enum class PartCode(val value: String) {
        @SerializedName("PART_1") _1("PART_1"),
        @SerializedName("PART_2") _2("PART_2"),
        @SerializedName("PART_3") _3("PART_3"),
        @SerializedName("PART_4") _4("PART_4"),
    }
}
