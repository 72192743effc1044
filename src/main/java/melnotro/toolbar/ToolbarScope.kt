package melnotro.toolbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import fortuna.core.toolbar.ui.FilterButtonState

/**
 * The receiver of a toolbar's content slots: the standard toolbar controls, each drawn in the
 * variant (light or dark) of the toolbar that provides the scope.
 */
interface ToolbarScope {
    @Composable
    fun Account()

    @Composable
    fun BackArrow()

    @Composable
    fun CloseButton()

    @Composable
    fun Filter(
        modifier: Modifier,
        filterButtonState: FilterButtonState,
        onButtonClick: () -> Unit,
    )

    @Composable
    fun Logo()

    @Composable
    fun Search()

    @Composable
    fun Title(text: String)

    /**
     * A null argument takes the value the one-argument Title uses.
     */
    @Composable
    fun Title(
        text: String,
        paddingValues: PaddingValues?,
        overflow: TextOverflow?,
        maxLines: Int?,
    )
}
