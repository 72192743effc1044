/*
 * Wraps each home section in a parameterless widget that sets its fixed padding and test tag, so
 * the home page can place sections by widget type. The toolbar actions are an extension on
 * ToolbarScope, so they draw with whichever light or dark scope the toolbar provides.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import fortuna.core.marketbanners.model.BannerType
import fortuna.core.marketbanners.ui.MarketBannerList
import fortuna.core.test.TestingTagsEnum
import fortuna.core.vegas.ui.VegasCrossSell
import melnotro.toolbar.ToolbarScope

// The home page's sections, one a widget of the home configuration.

/**
 * The home page toolbar's actions: search, then the account.
 */
@Composable
internal fun ToolbarScope.ToolbarActions() {
    // Both calls go through the receiver scope, so the button variants depend on that scope.
    Search()
    Account()
}

@Composable
internal fun CarouselWidget() {
    // The 22 dp top padding and the test tag are set here rather than in the list, and only
    // homepage banners are requested.
    MarketBannerList(
        Modifier.padding(top = 22.dp).testTag(TestingTagsEnum.HomepageCarousel.text),
        BannerType.HOMEPAGE,
    )
}

@Composable
internal fun CrossSellWidget() {
    VegasCrossSell()
}

@Composable
internal fun MarathonsWidget() {
    MarathonList()
}

@Composable
internal fun TopCompetitionsWidget() {
    // Fills the width and leaves 14 dp above the competitions.
    TopCompetitions(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 14.dp)
            .testTag(TestingTagsEnum.HomepageTopCompetitions.text),
    )
}

@Composable
internal fun PremadeAkoWidget() {
    PremadeAkoList()
}

@Composable
internal fun QuickNavigationWidget() {
    QuickNavigationContainer()
}
