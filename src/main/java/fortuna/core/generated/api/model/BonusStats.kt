package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Amounts are kept as unparsed strings, so convert them before doing arithmetic. A key missing
 * from the JSON leaves its field null.
 */
data class BonusStats (
    /* The total amount of bets from bets not included in the bonus */
    @SerializedName("excludedBets")
    val excludedBets: String? = null,
    /* The total amount of wins from bets not included in the bonus */
    @SerializedName("excludedWins")
    val excludedWins: String? = null,
    /* The total amount of bets included in this bonus */
    @SerializedName("includedBets")
    val includedBets: String? = null,
    /* The total amount of wins included in this bonus */
    @SerializedName("includedWins")
    val includedWins: String? = null
)
