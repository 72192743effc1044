/*
 * Describes, as a Gson-mapped data class, which client platforms, client types, delivery
 * platforms, games, bet positions and network context tags a gaming context covers.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so keys absent from the JSON leave fields null.
 * Each of the four all…Selected flags sits beside a matching selected list, and nothing here
 * checks that the two agree.
 */
data class GamingContext(

    @SerializedName("allClientPlatformsSelected")
    val allClientPlatformsSelected: Boolean? = null,

    @SerializedName("allClientTypesSelected")
    val allClientTypesSelected: Boolean? = null,

    @SerializedName("allDeliveryPlatformsSelected")
    val allDeliveryPlatformsSelected: Boolean? = null,

    @SerializedName("allGamesSelected")
    val allGamesSelected: Boolean? = null,

    @SerializedName("allowedBetPositions")
    val allowedBetPositions: List<GameBetPosition>? = null,

    @SerializedName("selectedClientPlatforms")
    val selectedClientPlatforms: List<String>? = null,

    @SerializedName("selectedClientTypes")
    val selectedClientTypes: List<String>? = null,

    @SerializedName("selectedDeliveryPlatforms")
    val selectedDeliveryPlatforms: List<String>? = null,

    @SerializedName("selectedGames")
    val selectedGames: List<String>? = null,

    @SerializedName("selectedNetworkContextTags")
    val selectedNetworkContextTags: List<NetworkContextTags>? = null
)
