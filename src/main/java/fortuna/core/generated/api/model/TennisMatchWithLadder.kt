/*
 * Bundles one tennis match's legacy REST data into a single Gson-read object: ids, preview, duel
 * and per-team match history, change times and the ranking ladder. Every property is nullable and
 * defaults to null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import kotlin.Deprecated
import org.joda.time.DateTime

/**
 * changed is marked deprecated next to changedZonedTime, and both hold Joda DateTime values.
 */
data class TennisMatchWithLadder(

    @SerializedName("fortunaId")
    val fortunaId: Int? = null,

    @SerializedName("competitionId")
    val competitionId: Int? = null,

    @SerializedName("preview")
    val preview: PreviewRestLegacyDto? = null,

    @SerializedName("duelMatches")
    val duelMatches: DuelMatchesRestLegacyDto? = null,

    @SerializedName("homeTeamMatches")
    val homeTeamMatches: TeamMatchesRestLegacyDto? = null,

    @SerializedName("awayTeamMatches")
    val awayTeamMatches: TeamMatchesRestLegacyDto? = null,

    @property:Deprecated("")
    @SerializedName("changed")
    val changed: org.joda.time.DateTime? = null,

    @SerializedName("changedZonedTime")
    val changedZonedTime: org.joda.time.DateTime? = null,

    @SerializedName("tennisLadder")
    val tennisLadder: TennisLadderRestLegacyDto? = null

)
