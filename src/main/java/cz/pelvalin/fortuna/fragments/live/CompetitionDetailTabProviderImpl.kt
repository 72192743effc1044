/*
 * Supplies the composable bodies for competition-detail statistics tabs by hosting existing
 * fragments inside Compose. Each tab places a FragmentContainer that fills the available space.
 * Its commit block adds the matching statistics fragment, tagged with that fragment class's simple
 * name, through the hosting activity's support fragment manager.
 */
package cz.pelvalin.fortuna.fragments.live

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import cz.pelvalin.fortuna.fragments.prematch.MatchesStatisticsFragment
import cz.pelvalin.fortuna.fragments.prematch.MatchesUfcStatisticsFragment
import fortuna.core.compose.ui.FragmentContainer
import fortuna.feature.prematch.ui.PrematchListItem
import melnotro.competitiondetail.TabProvider

class CompetitionDetailTabProviderImpl : TabProvider {

    @Composable
    override fun Statistics(tab: PrematchListItem.StatisticsTab) {
        FragmentContainer(
            modifier = Modifier.fillMaxSize(),
            fragmentManager = (LocalContext.current as AppCompatActivity).supportFragmentManager,
            commit = { containerViewId ->
                add(
                    containerViewId,
                    MatchesStatisticsFragment.newInstance(tab.prematchIds),
                    MatchesStatisticsFragment::class.simpleName,
                )
            },
        )
    }

    @Composable
    override fun UfcStatistics(tab: PrematchListItem.StatisticsLinkTab) {
        FragmentContainer(
            modifier = Modifier.fillMaxSize(),
            fragmentManager = (LocalContext.current as AppCompatActivity).supportFragmentManager,
            commit = { containerViewId ->
                add(
                    containerViewId,
                    MatchesUfcStatisticsFragment.newInstance(tab.eventId),
                    MatchesUfcStatisticsFragment::class.simpleName,
                )
            },
        )
    }
}
