/*
 * Provides fixed composable lambdas for the competition detail screen: a toolbar with two actions,
 * and content that builds sample state and passes it to CompetitionDetailScreenInternalBridge. The
 * content lambda assembles time and market filters, three matches and one tab, and wraps them in a
 * CompetitionDetailState titled Euro U21. The three matches differ only in their ids, 1 to 3, and
 * each has an odd matrix of one row holding one button. Both error states are built inside the
 * lambda because painterResource is composable and must run during composition.
 */
package fortuna.feature.prematch.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import fortuna.core.odds.presentation.OddButtonContent
import fortuna.core.prematch.presentation.model.PrematchMatch
import melnotro.competition.CompetitionDetailState
import melnotro.competition.CompetitionFilter
import melnotro.competition.ErrorState
import app.icon.ImageSource
import melnotro.odds2.OddBetParams
import melnotro.odds2.OddMatrixState
import melnotro.resources.Drawables
import melnotro.toolbar.ToolbarScope
import kotlinx.collections.immutable.persistentListOf

/**
 * Each lambda is stored as a val on a single object, so every caller that reads it gets the same
 * lambda instance instead of a new one.
 */
object ComposableSingletonsCompetitionDetailScreenKt {
    /**
     * Emits PrimaryAction before SecondaryAction in the receiving ToolbarScope, so swapping the
     * two calls changes the order in which they are emitted.
     */
    val `toolbarComposable`: @Composable ToolbarScope.() -> Unit = {
        PrimaryAction()
        SecondaryAction()
    }

    // Screen filled with fixed sample data
    val `contentComposable`: @Composable () -> Unit = {
        val competitionFilters: List<CompetitionFilter> = listOf(CompetitionFilter("1", "Time filter 1", true, { }), CompetitionFilter("2", "Time filter 2", false, { }))
        val marketFilters: List<CompetitionFilter> = listOf(CompetitionFilter("1", "Market filter 1", true, { }), CompetitionFilter("2", "Market filter 2", false, { }))
        val matches: List<PrematchMatch> = listOf(PrematchMatch("1", "BETBUILDER", "Starts soon", true, "1+", "Team A", ImageSource.EmptyImage, "Team B", ImageSource.EmptyImage, OddMatrixState(persistentListOf(persistentListOf(
            OddButtonContent.OddButtonState("-1", "title", null, null, null, false, false, false, false, false, false, OddBetParams(), null, false, false)
        ))), "", "Main", "SHOW", "LIVE", "MARKETS", null), PrematchMatch("2", "BETBUILDER", "Starts soon", true, "1+", "Team A", ImageSource.EmptyImage, "Team B", ImageSource.EmptyImage, OddMatrixState(persistentListOf(persistentListOf(
            OddButtonContent.OddButtonState("-1", "title", null, null, null, false, false, false, false, false, false, OddBetParams(), null, false, false)
        ))), "", "Main", "SHOW", "LIVE", "MARKETS", null), PrematchMatch("3", "BETBUILDER", "Starts soon", true, "1+", "Team A", ImageSource.EmptyImage, "Team B", ImageSource.EmptyImage, OddMatrixState(persistentListOf(persistentListOf(
            OddButtonContent.OddButtonState("-1", "title", null, null, null, false, false, false, false, false, false, OddBetParams(), null, false, false)
        ))), "", "Main", "SHOW", "LIVE", "MARKETS", null))
        val tabs: List<PrematchListItem.DetailsTab> = listOf(PrematchListItem.DetailsTab("Matches", competitionFilters, marketFilters, PrematchListItem.DetailsTab.LeagueInfo("League info"), matches, false, false, { }))
        CompetitionDetailScreenInternalBridge(
            state = CompetitionDetailState("Euro U21", tabs),
            noCompetitionSelected = ErrorState(painterResource(Drawables.errorImage), "TITLE", "SUBTITLE"),
            noMatchResult = ErrorState(painterResource(Drawables.errorImage), "TITLE", "SUBTITLE")
        )
    }
}
