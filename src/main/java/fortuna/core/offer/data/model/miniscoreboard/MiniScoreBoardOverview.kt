/*
 * Text fields summarising an event, each with a short variant; all default to null.
 */
package fortuna.core.offer.data.model.miniscoreboard

data class MiniScoreBoardOverview(
    val info: String? = null,
    val actual: String? = null,
    val gameTime: String? = null,
    val shortInfo: String? = null,
    val shortActual: String? = null,
    val shortGameTime: String? = null,
)
