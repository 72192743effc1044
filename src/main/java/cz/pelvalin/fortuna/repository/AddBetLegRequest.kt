package cz.pelvalin.fortuna.repository

/**
 * Service call that adds a leg to the given jalvedor.
 * The product is derived from the market's event kind, falling back to prematch.
 */
internal class AddBetLegRequest(
    private val repository: CombinedJalvedorRepository,
    private val jalvedorId: String,
    private val oddId: Int,
    private val market: fortuna.core.odds.data.SupportableMarket?
) : suspend () -> melnotro.jalvedor3.JalvedorData? {
    override suspend fun invoke(): melnotro.jalvedor3.JalvedorData? {
        // A null market or a null eventKind both fall back to PREMATCH.
        val product = market?.eventKind?.let { repository.toProduct(it) } ?: fortuna.core.jalvedor.model.jalvedor.Product.PREMATCH
        // The id is sent as its decimal string, so 1234 becomes "1234".
        return repository.jalvedorService.addLeg(jalvedorId, oddId.toString(), product = product)
    }
}
