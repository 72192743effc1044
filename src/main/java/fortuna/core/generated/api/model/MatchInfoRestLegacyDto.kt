package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Match information.
 * @param dateZoned dateZoned
 */

data class MatchInfoRestLegacyDto (

    @SerializedName("date")
    val date: kotlin.String? = null,

    @SerializedName("dateZoned")
    val dateZoned: org.joda.time.DateTime? = null,

    @SerializedName("homeName")
    val homeName: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @SerializedName("awayName")
    val awayName: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @SerializedName("tournamentInfo")
    val tournamentInfo: kotlin.collections.Map<kotlin.String, kotlin.String>? = null

)
