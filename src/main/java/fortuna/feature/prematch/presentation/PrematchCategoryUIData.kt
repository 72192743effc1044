package fortuna.feature.prematch.presentation

import app.group.LeagueGroupModel

/**
 * The leagues list of a sport: loading, or the country groups (pinned and popular first).
 */
sealed interface PrematchCategoryUIData {
    data object Loading : PrematchCategoryUIData

    data class Groups(val groups: List<LeagueGroupModel>) : PrematchCategoryUIData
}
