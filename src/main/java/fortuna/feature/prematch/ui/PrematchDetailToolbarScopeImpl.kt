/*
 * Maps every ToolbarScope slot to a dark-styled toolbar component, mostly by forwarding with no
 * arguments. As a stateless object it can be passed as a receiver from any composition. Both Title
 * overloads share one default style: 12dp start and 8dp bottom padding, clipped overflow and no
 * practical line limit.
 */
package fortuna.feature.prematch.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import fortuna.core.toolbar.ui.DarkAccountButton
import fortuna.core.toolbar.ui.DarkBackArrowButton
import fortuna.core.toolbar.ui.DarkCloseButton
import fortuna.core.toolbar.ui.DarkFilterButton
import fortuna.core.toolbar.ui.DarkSearchButton
import fortuna.core.toolbar.ui.FilterButtonState
import fortuna.core.toolbar.ui.ToolbarLogo
import fortuna.core.toolbar.ui.DarkToolbarTitle as darkToolbarTitle
import melnotro.toolbar.ToolbarScope

object PrematchDetailToolbarScopeImpl : ToolbarScope {
    @Composable
    override fun Account() {
        DarkAccountButton()
    }

    @Composable
    override fun BackArrow() {
        DarkBackArrowButton()
    }

    @Composable
    override fun CloseButton() {
        DarkCloseButton()
    }

    @Composable
    override fun Filter(
        modifier: Modifier,
        filterButtonState: FilterButtonState,
        onButtonClick: () -> Unit
    ) {
        // Modifier, state and click handler pass through unchanged.
        DarkFilterButton(modifier, filterButtonState, onButtonClick)
    }

    @Composable
    override fun Logo() {
        ToolbarLogo()
    }

    @Composable
    override fun Search() {
        DarkSearchButton()
    }

    @Composable
    override fun Title(text: String) {
        // Int.MAX_VALUE as maxLines leaves long titles free to wrap onto as many lines as they
        // need.
        darkToolbarTitle(
            text,
            PaddingValues(start = 12.dp, bottom = 8.dp),
            TextOverflow.Clip,
            Int.MAX_VALUE
        )
    }

    @Composable
    override fun Title(
        text: String,
        paddingValues: PaddingValues?,
        overflow: TextOverflow?,
        maxLines: Int?
    ) {
        // Each null falls back on its own. For example, Title("X", null, TextOverflow.Ellipsis, 1)
        // keeps the default padding but cuts the title to one ellipsized line. These fallbacks
        // must stay in step with the single-argument overload.
        darkToolbarTitle(
            text,
            paddingValues ?: PaddingValues(start = 12.dp, bottom = 8.dp),
            overflow ?: TextOverflow.Clip,
            maxLines ?: Int.MAX_VALUE
        )
    }
}
