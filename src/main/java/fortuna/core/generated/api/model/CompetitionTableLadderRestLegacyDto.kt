/*
 * Pairs a table's ladder rows with its rule strings; either list is null when absent.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class CompetitionTableLadderRestLegacyDto(
    @SerializedName("rows")
    val rows: List<CompetitionTableLadderRowRestLegacyDto>? = null,
    @SerializedName("rules")
    val rules: List<String>? = null
)
