package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Detalji sistemske greške
 */
data class JalvedorDetailRosterErrorRestApi(
    /* Broj grešaka */
    @SerializedName("numOfErrors")
    val numOfErrors: Int? = null,

    /* Broj pogodaka */
    @SerializedName("numOfHits")
    val numOfHits: Int? = null,

    /* Dobitak od */
    @SerializedName("winningFrom")
    val winningFrom: java.math.BigDecimal? = null,

    /* Dobitak do */
    @SerializedName("winningTo")
    val winningTo: java.math.BigDecimal? = null
)
