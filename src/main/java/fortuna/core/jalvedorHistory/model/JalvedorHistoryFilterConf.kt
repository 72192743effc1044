/*
 * Configuration read through Gson, mapping string keys to filters whose category, status and type
 * lists hold plain strings, with two shared string constants kept in the companion.
 */
package fortuna.core.jalvedorHistory.model

import com.google.gson.annotations.SerializedName

data class JalvedorHistoryFilterConf(
    @SerializedName("filters")
    val filters: Map<String, Filter>
) {

    data class Filter(
        @SerializedName("category")
        val category: List<String>,

        @SerializedName("status")
        val status: List<String>,

        @SerializedName("type")
        val type: List<String>
    )


    companion object {
        const val SB_LOTTERIES = "SB_LOTTERIES"
        const val DEFAULT_FILTER_TYPE = "SPORT"
    }
}
