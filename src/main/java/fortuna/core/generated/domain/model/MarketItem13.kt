package fortuna.core.generated.domain.model

/**
 * One market with its odds.
 *
 * @property odds list of [OddsItem13] entries.
 */
data class MarketItem13(
  val marketId: String? = null,
  val nameMarket: String? = null,
  val sortOrder: Long? = null,
  val info: Int? = null,
  val odds: List<OddsItem13>? = null,
  val favoritPlus: Boolean? = null,
  val description: String? = null,
  val specialMarketType: String? = null,
  val supportGroup: MarketSupportData? = null,
  val supportGroupEx: MarketSupportData? = null,
)
