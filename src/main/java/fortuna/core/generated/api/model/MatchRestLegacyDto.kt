/*
 * Maps one match's statistics record from JSON by Gson's serialized names. It is keyed by id and
 * competitionId and holds nested preview, duel, previous/next team match, table, over/under,
 * average score and scorer ladder objects or lists.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Both change stamps are Joda DateTime values. Like every other field, they are nullable and stay
 * null when their key is absent.
 */
data class MatchRestLegacyDto(

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("competitionId")
    val competitionId: Int? = null,

    @SerializedName("preview")
    val preview: PreviewRestLegacyDto? = null,

    @SerializedName("duelMatches")
    val duelMatches: DuelMatchesRestLegacyDto? = null,

    @SerializedName("previousNextTeamMatches")
    val previousNextTeamMatches: List<PreviousNextTeamMatchesRestLegacyDto>? = null,

    @SerializedName("tables")
    val tables: List<CompetitionLadderGroupRestLegacyDto>? = null,

    @SerializedName("overUnderDuel")
    val overUnderDuel: OverUnderDuelRestLegacyDto? = null,

    @SerializedName("averageScoreTable")
    val averageScoreTable: List<AverageScoreRowRestLegacyDto>? = null,

    @SerializedName("teamScorerLadders")
    val teamScorerLadders: List<TeamScorerLadderRestLegacyDto>? = null,

    @SerializedName("changed")
    val changed: DateTime? = null,

    @SerializedName("changedZonedTime")
    val changedZonedTime: DateTime? = null
)
