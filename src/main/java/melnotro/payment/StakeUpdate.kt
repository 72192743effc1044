package melnotro.payment

/**
 * One change of the slip's stake: the amount, the system (combination) it is for and whether it is
 * a system stake, with the stake type, whether the field is empty and the offered stakes.
 */
data class StakeUpdate(
    val stake: Double,
    val systemIndex: Int,
    val isSystemType: Boolean,
    val stakeType: String?,
    val isEmpty: Boolean,
    val stakeOptions: List<String>,
)
