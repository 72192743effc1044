/*
 * Publishes the explore menu as a NavigationState that starts with only a localised title and is
 * refilled on each emission from observeItems, keeping that title. Clicks are reported to
 * analytics first and then handed to navigation with the link's url.
 */
package fortuna.feature.menu.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.localisation.domain.StringKey
import melnotro.explore.ExploreAnalytics
import melnotro.explore.ExploreNavigation
import melnotro.menu.ObserveExploreItems
import app.link.ActionLink
import melnotro.localisation.LocalisationManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class ExploreViewModel(
    private val observeItems: ObserveExploreItems,
    private val strings: LocalisationManager,
    private val navigation: ExploreNavigation,
    private val analytics: ExploreAnalytics,
) : ViewModel() {
    private val mutableState = MutableStateFlow(
        NavigationState(
            strings[StringKey.MENU_EXPLORE_TITLE],
        ),
    )
    val state: StateFlow<NavigationState> = mutableState

    init {
        viewModelScope.launch {
            // Collection runs in viewModelScope, so it ends when the ViewModel is cleared; each
            // emission replaces the whole item list, so an empty list clears the menu and sets the
            // flag to false.
            observeItems().collect { list ->
                mutableState.value = mutableState.value.copy(
                    mutableState.value.title,
                    list.isNotEmpty(),
                    list.map { it.toUiModel() },
                )
            }
        }
    }

    fun handleItemClick(model: ActionLink) {
        analytics.registerEventStart(model.url, model.label)
        // Navigation receives only the url, with null as its second argument.
        navigation.navigate(model.url, null)
    }

    // Maps a menu link to its list item; new links get a visible ribbon
    private fun ActionLink.toUiModel(): NavigationState.Item {
        // An icon link carries its base64 data, a today link gets an empty placeholder and a link
        // without icon gets no icon at all.
        val icon = when (this) {
            is ActionLink.WithIcon -> NavigationState.Item.ItemIcon.Base64Icon(this.icon)
            is ActionLink.WithTodayIcon -> NavigationState.Item.ItemIcon.EmptyIcon.INSTANCE
            is ActionLink.WithoutIcon -> NavigationState.Item.ItemIcon.NoneIcon.INSTANCE
        }

        return NavigationState.Item(
            this,
            icon,
            if (isNew) RibbonState.Visible(strings[StringKey.MENU_RIBBON_LABEL]) else RibbonState.Hidden.INSTANCE,
            label,
        )
    }
}
