package fortuna.core.generated.domain.model

import org.joda.time.DateTime

/**
 * `Analysis` is a class containing the title and body of an analysis.
 * @property title Title of the analysis
 * @property body Body of the analysis
 * @property author Author of analysis
 * @property dateZonedTime Date of the analysis
 * @property markets Markets of the analysis
 */
data class Analysis(
    /**
     * Title of the analysis
     */
    val title: String? = null,
    /**
     * Body of the analysis
     */
    val body: String? = null,
    /**
     * Author of analysis
     */
    val author: String? = null,
    /**
     * Date of the analysis
     */
    val dateZonedTime: DateTime? = null,
    val markets: List<MarketItem13>? = null,
)
