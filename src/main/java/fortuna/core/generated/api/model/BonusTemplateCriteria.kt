/*
 * Holds the filters for a bonus template search, with each property bound by @SerializedName to
 * its JSON key so Gson can read and write it. The lists narrow the search by several play types,
 * products, statuses or trigger types, and the single strings and flags add further conditions.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON stays null. The
 * lists are plain strings that are not checked here.
 */
data class BonusTemplateCriteria (

    @SerializedName("checkIftExclusion")
    val checkIftExclusion: Boolean? = null,

    @SerializedName("eventName")
    val eventName: String? = null,

    @SerializedName("hasMatchingPromotionCodeCondition")
    val hasMatchingPromotionCodeCondition: Boolean? = null,

    @SerializedName("ignoreStartAndIterations")
    val ignoreStartAndIterations: Boolean? = null,

    @SerializedName("owningService")
    val owningService: String? = null,

    @SerializedName("playTypes")
    val playTypes: List<String>? = null,

    @SerializedName("playerOptedInToBonus")
    val playerOptedInToBonus: Boolean? = null,

    @SerializedName("product")
    val product: List<String>? = null,

    @SerializedName("promotionCode")
    val promotionCode: String? = null,

    /* Scheduling statuses to search for */
    @SerializedName("schedulingStatuses")
    val schedulingStatuses: List<String>? = null,

    /* Player bonus statuses to search for */
    @SerializedName("statuses")
    val statuses: List<String>? = null,

    @SerializedName("templateCode")
    val templateCode: String? = null,

    @SerializedName("templateName")
    val templateName: String? = null,

    @SerializedName("triggerTypes")
    val triggerTypes: List<String>? = null
)
