/*
 * Holds one casino provider record as Gson reads it from JSON. Each property is bound to its key
 * by @SerializedName, so renaming a Kotlin property leaves parsing intact, and every property is
 * nullable with a null default.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor
 * that Gson can use. A key absent from the JSON then stays null, so readers must null-check even
 * Boolean flags such as hiddenProd.
 */
@Suppress("unused")
data class VegasProviderRestApi (
    @SerializedName("id")
    val id: String? = null,
    /* name */
    @SerializedName("name")
    val name: String? = null,
    /* url type */
    @SerializedName("urlType")
    val urlType: String? = null,
    /* demo url */
    @SerializedName("demoUrl")
    val demoUrl: String? = null,
    @SerializedName("targetedPlatforms")
    val targetedPlatforms: List<String>? = null,
    @SerializedName("hiddenProd")
    val hiddenProd: Boolean? = null,
    /* is selected */
    @SerializedName("selectedProvider")
    val selectedProvider: Boolean? = null,
    @SerializedName("selectedProviderGames")
    val selectedProviderGames: List<String>? = null,
    /* logo id */
    @SerializedName("providerLogoId")
    val providerLogoId: String? = null,
    /* banner id */
    @SerializedName("providerBannerId")
    val providerBannerId: String? = null,
    /* background id */
    @SerializedName("providerBackgroundId")
    val providerBackgroundId: String? = null,
    /* jackpot available */
    @SerializedName("jackpotAvailable")
    val jackpotAvailable: Boolean? = null,
    /* jackpot ticker url */
    @SerializedName("jackpotTickerUrl")
    val jackpotTickerUrl: String? = null,
    @SerializedName("jackpotBackgroundId")
    val jackpotBackgroundId: String? = null,
    @SerializedName("freeSpins")
    val freeSpins: Boolean? = null
)
