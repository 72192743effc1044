/*
 * Renders the prematch league list for one sport inside a pull-to-refresh container, with a filter
 * strip above a lazy list. The screen gets its view model from Koin, keyed by filter, sport id,
 * icon and name. It collects four flows: the strip is fed from the leagues flow, and the list from
 * the filter-items flow, which holds either grouped leagues or a loading marker. Pin clicks go to
 * the view model together with an activity-result launcher, and a returning activity can trigger
 * retryPendingPin.
 */
package fortuna.feature.prematch.ui

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import fortuna.core.compose.ui.PullRefresh
import fortuna.core.compose.ui.Error
import fortuna.core.localisation.domain.StringKey
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.prematch.presentation.PrematchCategoryUIData
import fortuna.feature.prematch.presentation.PrematchLeaguesViewModel
import app.group.LeagueGroupModel
import melnotro.localisation.LocalisationManager
import melnotro.resources.Drawables
import melnotro.theme.Theme
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun PrematchLeagues(
    sportId: String,
    filterId: String? = null,
    sportIcon: Int? = null,
    sportName: String? = null
) {
  // Koin hands these parameters to the view model definition by position, so this order must match
  // the one it expects.
  val viewModel: PrematchLeaguesViewModel =
      koinViewModel { parametersOf(filterId, sportId, sportIcon, sportName) }
  // This one is not delegated, so it is read through value below; it shows an empty list until the
  // flow first emits.
  val filters = viewModel.leagues.collectAsState(emptyList())
  // collectAsState without an initial value only works on a StateFlow, so this flow and the next
  // two always have a current value.
  val data by viewModel.filterItems.collectAsState()
  val selectedFilter by viewModel.selectedFilter.collectAsState()
  val loading by viewModel.loading.collectAsState()
  val launcher =
      rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // Any result other than a cancelled one retries the pending pin
        if (result.resultCode != 0) {
          viewModel.retryPendingPin()
        }
      }
  val strings = get<LocalisationManager>()
  PullRefresh(
      refreshing = loading,
      onRefresh = viewModel::refresh,
      content = {
        Column {
          PrematchFilters(
              filters = filters.value,
              selectedFilter = selectedFilter,
              onClick = viewModel::selectFilter,
              backgroundColor = Theme.fegColors.filtersBackground)
          LazyColumn(
              modifier =
                  Modifier.fillMaxWidth()
                      .background(Theme.fegColors.listBackground)
                      .testTag(TestingTagsEnum.PrematchLeague.text),
              contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 42.dp),
          ) {
            when (data) {
              is PrematchCategoryUIData.Groups -> {
                // The explicit cast is needed because Kotlin cannot smart-cast a property read
                // through a delegate.
                val groups = (data as PrematchCategoryUIData.Groups).groups
                if (groups.isNotEmpty()) {
                  // Each group becomes a single lazy item that holds its header and all of its
                  // league cards.
                  items(groups) { group -> GroupItem(group, viewModel, launcher) }
                } else {
                  // An empty group list shows the empty-state error, sized to fill the list's
                  // viewport.
                  item { ErrorItem(strings) }
                }
              }
              // While loading, the list stays empty and the pull-to-refresh indicator shows
              // progress.
              PrematchCategoryUIData.Loading -> {}
            }
          }
        }
      })
}

@Composable
private fun LazyItemScope.ErrorItem(strings: LocalisationManager) {
  // fillParentMaxSize exists only inside LazyItemScope, which is why this function is declared as
  // an extension on it.
  Error(
      modifier = Modifier.fillParentMaxSize(),
      iconPainter = painterResource(Drawables.emptyState),
      titleText = strings.get(StringKey.PREMATCH_EMPTY_TITLE),
      subtitleText = strings.get(StringKey.PREMATCH_EMPTY_SUBTITLE))
}

@Composable
private fun GroupItem(
    it: LeagueGroupModel,
    viewModel: PrematchLeaguesViewModel,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
  PrematchSectionHeader(it.name, it.imageSource)
  // With three leagues, index 0 is first and index 2 is last, while a lone league is both. Each
  // pin click passes the league's current favourite flag and the shared launcher.
  it.leagues.forEachIndexed { index, league ->
    PrematchSportCard(
        sport = league,
        isFirst = index == 0,
        isLast = index == it.leagues.size - 1,
        onPinClick = { id -> viewModel.onPinClick(id, league.isFavourite, launcher) },
        onItemClick = { viewModel.openLeague(league) })
  }
}
