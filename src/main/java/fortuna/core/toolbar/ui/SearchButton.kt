/*
 * Shows a search icon button in light or dark variants; each variant fetches a SearchViewModel
 * from Koin and passes it, a theme icon colour and an optional filter to one private button that
 * opens search when clicked.
 */
package fortuna.core.toolbar.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import fortuna.core.test.TestingTagsEnum

import melnotro.designsystem.R as DesignsystemCoreR
import melnotro.filter.FilterId
import melnotro.search.SearchViewModel
import melnotro.theme.Theme

import org.koin.androidx.compose.koinViewModel

@Composable
fun LightSearchButton(preSelectedFilterId: FilterId? = null) {
    val viewModel = koinViewModel<SearchViewModel>()
    SearchButton(viewModel, Theme.fegColors.iconPrimary, preSelectedFilterId)
}

@Composable
fun DarkSearchButton(preSelectedFilterId: FilterId? = null) {
    val viewModel = koinViewModel<SearchViewModel>()
    // Uses the inverse icon colour, unlike the light variant's primary colour.
    SearchButton(viewModel, Theme.fegColors.iconInverse, preSelectedFilterId)
}

@Composable
private fun SearchButton(
    viewModel: SearchViewModel,
    tint: Color,
    preSelectedFilterId: FilterId?
) {
    // The test tag lets UI tests find the button; the filter is passed to openSearch unchanged,
    // null included.
    IconButton(
        modifier = Modifier.testTag(TestingTagsEnum.SearchButton.text),
        onClick = { viewModel.openSearch(preSelectedFilterId) },
        content = {
            Icon(
                painter = painterResource(DesignsystemCoreR.drawable.ic_search),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = tint
            )
        }
    )
}
