package melnotro.competitiondetail

import androidx.compose.runtime.Composable
import fortuna.feature.prematch.ui.PrematchListItem

/**
 * The statistics tabs of a competition's page (new design): the statistics of its matches and the
 * UFC statistics of its event. In no file; written from CompetitionDetailTabProviderImpl, which
 * implements it.
 */
interface TabProvider {
    @Composable
    fun Statistics(tab: PrematchListItem.StatisticsTab)

    @Composable
    fun UfcStatistics(tab: PrematchListItem.StatisticsLinkTab)
}
