/*
 * Immutable holder for one live odds entry, with the market id, current and previous value and a
 * display type; every property is nullable and defaults to null, so any subset may be set.
 */
package fortuna.core.generated.domain.model

data class LiveOddsRest(
    val id: String? = null,
    val names: Map<String, String>? = null,
    val displayOrder: Int? = null,
    val displayRow: Int? = null,
    val displayCount: Int? = null,
    val displayType: DisplayType? = null,
    val marketId: String? = null,
    val value: Double? = null,
    val previousValue: Double? = null,
    val info: Int? = null,
    val readOnly: Boolean? = null,
    val relatedContingency: Boolean? = null
) {
    /**
     * Each constant's value string equals its own name, so OPEN carries "OPEN".
     */
    enum class DisplayType(val value: String) {
    OPEN("OPEN"),
    WINNING("WINNING"),
    LOSING("LOSING"),
    VOIDED("VOIDED");
    }
}
