/*
 * Carries the sport, competition and match identifiers that Gson reads from an SEO response, each
 * left null when its key is absent.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class SeoResponse(
    @SerializedName("sportId")
    val sportId: String? = null,
    @SerializedName("competitionId")
    val competitionId: String? = null,
    @SerializedName("matchId")
    val matchId: String? = null
)
