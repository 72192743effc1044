/*
 * Market with an optional id and an optional name, both defaulting to null.
 */
package fortuna.core.generated.domain.model

public data class PopularMarket(
  public val id: String? = null,
  public val name: String? = null,
)
