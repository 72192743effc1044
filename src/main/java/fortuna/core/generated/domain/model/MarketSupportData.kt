/*
 * Holds an optional String-to-Int map, used by MarketItem13's supportGroup and supportGroupEx.
 */
package fortuna.core.generated.domain.model

data class MarketSupportData(
  val markets: Map<String, Int>? = null,
)
