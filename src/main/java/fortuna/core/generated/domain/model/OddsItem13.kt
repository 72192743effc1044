/*
 * Holds the same odds fields as OddsItem except displayType; all default to null, and equality
 * compares every field by value.
 */
package fortuna.core.generated.domain.model

data class OddsItem13(
  val oddsId: String? = null,
  val nameOdds: String? = null,
  val value: Double? = null,
  val previousValue: Double? = null,
  val order: Int? = null,
  val displayRow: Int? = null,
  val displayOrder: Int? = null,
  val displayCount: Int? = null,
  val marketId: String? = null,
  val info: Int? = null,
  val readOnly: Boolean? = null,
  val relatedContingency: Boolean? = null
)
