/*
 * Holds optional event, sport and competition ids that Gson maps from same-named JSON keys, each
 * defaulting to null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class CmsPreviewRelationshipRestLegacyDto(

    @SerializedName("eventId")
    val eventId: String? = null,

    @SerializedName("sportId")
    val sportId: String? = null,

    @SerializedName("competitionId")
    val competitionId: String? = null
)
