package melnotro.jalvedor3

import fortuna.core.jalvedor.model.jalvedor.LegResult
import fortuna.core.jalvedor.model.jalvedor.LegType
import fortuna.core.jalvedor.model.jalvedor.Product

/**
 * Represents a view state of a bet leg, displayed in the jalvedor.
 */
data class LegView (
    val legId: Long? = null,
    /** Product the leg belongs to */
    val product: Product? = null,
    /** Result of leg */
    val legResult: LegResult? = null,
    /** Continuous result of leg */
    val legResultCont: LegResult? = null,
    /** Leg type */
    val legType: LegType? = null,
    /** Name of bet type group the leg is part of */
    val groupName: String? = null,
    /** Early cashout odds value */
    val oddsEarlyCashout: Double? = null,
    /** Odds value at the time the leg was placed */
    val oddsPlaced: Double? = null,
    /** Odds value when the leg was settled */
    val oddsSettled: Double? = null,
    /** Selection that is being placed in the bet */
    val selection: LegSelection? = null,
    /** Number of winners */
    val winnersCount: Int? = null,
)
