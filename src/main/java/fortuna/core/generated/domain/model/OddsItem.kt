/*
 * Immutable holder for one odds entry with its current and previous value, display placement,
 * market id and optional DisplayType; every property is nullable and defaults to null.
 */
package fortuna.core.generated.domain.model

data class OddsItem(
  val oddsId: String? = null,
  val nameOdds: String? = null,
  val value: Double? = null,
  val previousValue: Double? = null,
  val order: Int? = null,
  val displayRow: Int? = null,
  val displayOrder: Int? = null,
  val displayCount: Int? = null,
  val displayType: DisplayType? = null,
  val marketId: String? = null,
  val info: Int? = null,
  val readOnly: Boolean? = null,
  val relatedContingency: Boolean? = null
) {
  /**
   * Each constant's value string equals its own name.
   */
  enum class DisplayType(val value: String) {
    OPEN("OPEN"),
    WINNING("WINNING"),
    LOSING("LOSING"),
    VOIDED("VOIDED");
  }
}
