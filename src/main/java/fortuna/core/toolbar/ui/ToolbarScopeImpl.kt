/*
 * Implements ToolbarScope twice, as singletons that forward each toolbar control to its light or
 * its dark composable. Both scopes use the same ToolbarLogo and give Title the same fallback
 * values, so they differ only in which variant of each control they draw.
 */
package fortuna.core.toolbar.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import melnotro.toolbar.ToolbarScope

/**
 * The scope of LightFortunaToolbar: each control in its light variant.
 */
object LightToolbarScopeImpl : ToolbarScope {
    @Composable
    override fun Account() = LightAccountButton()

    @Composable
    override fun BackArrow() = LightBackArrowButton()

    @Composable
    override fun CloseButton() = LightCloseButton()

    /**
     * The caller's modifier, filter state and click handler are passed through unchanged.
     */
    @Composable
    override fun Filter(modifier: Modifier, filterButtonState: FilterButtonState, onButtonClick: () -> Unit) =
        LightFilterButton(modifier, filterButtonState, onButtonClick)

    @Composable
    override fun Logo() = ToolbarLogo()

    @Composable
    override fun Search() = LightSearchButton()

    /**
     * Passes all three options as null, so the four-argument overload below supplies every
     * default.
     */
    @Composable
    override fun Title(text: String) = Title(text, null, null, null)

    /**
     * Each null option is replaced on its own, so a caller can set only maxLines = 2 and still get
     * the 12 dp start and 8 dp bottom padding, Clip overflow and the given line limit;
     * Int.MAX_VALUE means no line limit.
     */
    @Composable
    override fun Title(text: String, paddingValues: PaddingValues?, overflow: TextOverflow?, maxLines: Int?) =
        LightToolbarTitle(
            text,
            paddingValues ?: PaddingValues(start = 12.dp, bottom = 8.dp),
            overflow ?: TextOverflow.Clip,
            maxLines ?: Int.MAX_VALUE,
        )
}

/**
 * The scope of DarkFortunaToolbar: each control in its dark variant.
 */
object DarkToolbarScopeImpl : ToolbarScope {
    @Composable
    override fun Account() = DarkAccountButton()

    @Composable
    override fun BackArrow() = DarkBackArrowButton()

    @Composable
    override fun CloseButton() = DarkCloseButton()

    @Composable
    override fun Filter(modifier: Modifier, filterButtonState: FilterButtonState, onButtonClick: () -> Unit) =
        DarkFilterButton(modifier, filterButtonState, onButtonClick)

    @Composable
    override fun Logo() = ToolbarLogo()

    @Composable
    override fun Search() = DarkSearchButton()

    /**
     * Same null-for-defaults path as the light scope.
     */
    @Composable
    override fun Title(text: String) = Title(text, null, null, null)

    /**
     * These fallback values are written out here, separately from the light scope's, so changing
     * one scope's defaults leaves the other's as they are.
     */
    @Composable
    override fun Title(text: String, paddingValues: PaddingValues?, overflow: TextOverflow?, maxLines: Int?) =
        DarkToolbarTitle(
            text,
            paddingValues ?: PaddingValues(start = 12.dp, bottom = 8.dp),
            overflow ?: TextOverflow.Clip,
            maxLines ?: Int.MAX_VALUE,
        )
}
