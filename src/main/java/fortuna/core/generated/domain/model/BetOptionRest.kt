package fortuna.core.generated.domain.model

/**
 * `BetOptionRest` contains data about a bet's option
 *
 * @property id the bet's option id
 * @property name the bet's option name
 * @property value the bet's option value
 */
data class BetOptionRest(
    /**
     * the bet's option id
     */
    val id: Int? = null,
    /**
     * the bet's option name
     */
    val name: String? = null,
    /**
     * the bet's option value
     */
    val value: String? = null,
)
