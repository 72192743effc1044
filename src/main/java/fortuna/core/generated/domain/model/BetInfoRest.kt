package fortuna.core.generated.domain.model

/**
 * `BetInfoRest` contains information about a bet.
 *
 * @property betValue The bet's value
 * @property betSum The bet's total value
 * @property number The bet's number
 * @property marked indicates if a bet was marked
 */
data class BetInfoRest(
    /**
     * The bet's value
     */
    val betValue: Double? = null,
    /**
     * The bet's total value
     */
    val betSum: Double? = null,
    /**
     * The bet's number
     */
    val number: Int? = null,
    /**
     * indicates if a bet was marked
     */
    val marked: Boolean? = null,
)
