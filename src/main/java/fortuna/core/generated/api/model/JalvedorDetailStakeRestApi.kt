package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Detalji uloga za tiket
 */
data class JalvedorDetailStakeRestApi(
    /* Broj izabranih elemenata u liniji */
    @SerializedName("lineSelectedElements")
    val lineSelectedElements: Int? = null,

    /* Broj kombinacija u liniji */
    @SerializedName("lineNumberOfCombinations")
    val lineNumberOfCombinations: Int? = null,

    /* Iznos uloga za jednu liniju */
    @SerializedName("stakePerLine")
    val stakePerLine: java.math.BigDecimal? = null,

    /* Iznos uloga za jednu kombinaciju */
    @SerializedName("stakePerCombination")
    val stakePerCombination: java.math.BigDecimal? = null
)
