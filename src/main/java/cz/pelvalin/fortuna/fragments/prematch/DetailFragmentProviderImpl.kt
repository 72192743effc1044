/*
 * Chooses one fragment for a prematch navigation target and hosts it inside a Compose fragment
 * container. The tabs list gives the simple class names of the five fragment classes that compose
 * can create. Those same names become the fragment tags when compose runs. Targets of any other
 * subtype show nothing.
 */
package cz.pelvalin.fortuna.fragments.prematch

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fortuna.core.compose.ui.FragmentContainer
import fortuna.core.compose.ui.LocalFragment
import app.prematch.PrematchNavTarget
import melnotro.competition.CompetitionTabs
import cz.pelvalin.fortuna.fragments.base.ViewBindingFragment

class DetailFragmentProviderImpl : CompetitionTabs {
    /**
     * Entries are nullable because simple names are nullable, and their order follows the when
     * branches in compose.
     */
    override val tabs: List<String?>
        get() = listOf(
            MarketsAnalyticsFragment::class.simpleName,
            BetBuilderInfoFragment::class.simpleName,
            MarketsStatisticsFragment::class.simpleName,
            UfcMatchStatisticsFragment::class.simpleName,
            LegacyStakeSplitFragment::class.simpleName
        )

    @Composable
    override fun compose(modifier: Modifier, page: PrematchNavTarget) {
        // The fragment is built directly in the composable, so each run of compose creates a fresh
        // instance.
        val fragment: ViewBindingFragment<*>? = when (page) {
            is PrematchNavTarget.MatchTarget -> MarketsAnalyticsFragment.newInstance(page.matchId)
            is PrematchNavTarget.EventTarget -> BetBuilderInfoFragment.newInstance(page.pageIndex, page.eventName, page.matchId)
            is PrematchNavTarget.LiveTarget -> MarketsStatisticsFragment.newInstance(true)
            is PrematchNavTarget.EventIdTarget -> UfcMatchStatisticsFragment.newInstance(
                page.eventId,
                page.subtitle
            )
            is PrematchNavTarget.OutrightTarget -> LegacyStakeSplitFragment()
            else -> null
        }

        if (fragment != null) {
            val fragmentManager = LocalFragment.current.childFragmentManager

            // The transaction lambda replaces whatever sits in containerId and tags the new
            // fragment with its simple class name.
            FragmentContainer(
                modifier,
                fragmentManager,
                { containerId ->
                    replace(containerId, fragment, fragment::class.simpleName)
                }
            )
        }
    }
}
