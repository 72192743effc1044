/*
 * Holds an optional list of suggested markets, each with an id and type, value and icon strings.
 */
package fortuna.core.config.data

data class CmsEvlaFenConfigurationDto(
    val suggestedMarkets: List<SuggestedMarketDto>?,
) {

    data class SuggestedMarketDto(
        val id: Int,
        val type: String,
        val value: String,
        val icon: String,
    )
}
