/*
 * Turns the observed play links into the play screen's navigation state and handles clicks on
 * them. The title is localised once at construction. Each emission of the link flow keeps that
 * title and replaces the visibility flag and item list. A click logs the link's URL and label to
 * analytics, then opens the URL.
 */
package fortuna.feature.menu.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.localisation.domain.StringKey
import melnotro.localisation.LocalisationManager
import melnotro.menu.Analytics
import melnotro.menu.Navigation
import melnotro.menu.ObservePlayItems
import app.link.ActionLink
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PlayViewModel(
    private val observeItems: ObservePlayItems,
    private val string: LocalisationManager,
    private val navigation: Navigation,
    private val analytics: Analytics
) : ViewModel() {
    /**
     * The title is fetched only here, and later updates copy it unchanged.
     */
    private val mutableState =
        MutableStateFlow(NavigationState(string.get(StringKey.MENU_PLAY_TITLE)))
    val state: StateFlow<NavigationState> = mutableState

    init {
        viewModelScope.launch {
            observeItems().collect { actions ->
                val isVisible = actions.isNotEmpty()
                mutableState.value = mutableState.value.copy(
                    mutableState.value.title,
                    isVisible,
                    actions.map(::toUiModel)
                )
            }
        }
    }

    fun onItemClick(model: ActionLink) {
        analytics.logItemClick(model.url, model.label)
        navigation.openUrl(model.url, null)
    }

    /**
     * Icon choice follows the link kind: a base64 icon for WithIcon, an empty icon for
     * WithTodayIcon and no icon for WithoutIcon. The ribbon shows the localised label only when
     * the link is new.
     */
    private fun toUiModel(link: ActionLink): NavigationState.Item = NavigationState.Item(
        link,
        when (link) {
            is ActionLink.WithIcon -> NavigationState.Item.ItemIcon.Base64Icon(link.icon)
            is ActionLink.WithTodayIcon -> NavigationState.Item.ItemIcon.EmptyIcon.INSTANCE
            is ActionLink.WithoutIcon -> NavigationState.Item.ItemIcon.NoneIcon.INSTANCE
        },
        if (link.isNew) RibbonState.Visible(string.get(StringKey.MENU_RIBBON_LABEL)) else RibbonState.Hidden.INSTANCE,
        link.label
    )
}
