package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Detalji dobitne kombinacije
 */
data class JalvedorDetailRosterCombinationRestApi(
    /* Naziv */
    @SerializedName("name")
    val name: String? = null,

    /* Akumulirani dobitak */
    @SerializedName("accumulatedWinning")
    val accumulatedWinning: java.math.BigDecimal? = null
)
