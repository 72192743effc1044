/*
 * Holds one bonus record; all fields are nullable with null defaults, so an empty constructor call
 * is valid.
 */
package fortuna.core.generated.domain.model

data class JalvedorDetailBonusRestApi(
    val id: String? = null,

    val name: String? = null,

    val category: String? = null,

    val type: String? = null,

    val state: State? = null,

    val bonusFlowType: BonusFlowType? = null
) {
    enum class BonusFlowType(val value: String) {
        BONUS_MONEY("BONUS_MONEY"),
        RISK_FREE_BET("RISK_FREE_BET"),
        ODDS_MULTIPLIER("ODDS_MULTIPLIER")
    }

    /**
     * Each value string matches its constant name, so value and name give the same text.
     */
    enum class State(val value: String) {
        ACTIVE("ACTIVE"),
        CANCELLED("CANCELLED"),
        REMOVED("REMOVED"),
        TO_BE_CANCELLED("TO_BE_CANCELLED")
    }
}
