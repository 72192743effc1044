/*
 * Exposes quick navigation items taken from a loader flow and passes URL opens to the home
 * navigation controller. Each emission replaces the list.
 */
package fortuna.feature.home.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import home.domain.HomeNavigationController
import home.domain.LoaderWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import melnotro.quicknavigation.QuickNavigationItem

internal class QuickNavigationViewModel(
    private val loadItems: LoaderWrapper,
    private val navigation: HomeNavigationController,
) : ViewModel() {
    /**
     * Holds null until the first emission arrives. The flow is public and mutable.
     */
    val items: MutableStateFlow<List<QuickNavigationItem>?> =
        MutableStateFlow(null)

    init {
        viewModelScope.launch {
            loadItems.load().collect { wrapper ->
                items.value = wrapper
            }
        }
    }

    /**
     * Runs on the caller's thread with no coroutine and no change to items.
     */
    fun openUrl(url: String) {
        navigation.openPage(url)
    }
}
