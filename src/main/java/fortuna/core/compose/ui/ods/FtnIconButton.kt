/*
 * Wraps a Material IconButton whose Icon comes from a drawable resource id in State. The single
 * enabled flag both blocks clicks and dims the tint.
 */
package fortuna.core.compose.ui.ods

import androidx.annotation.DrawableRes
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import melnotro.theme.Theme

/*
    General UI element
 */
object FtnIconButton {
    /**
     * Every field has a default, so callers set only what differs. onClick defaults to a no-op.
     */
    data class State(
        @DrawableRes val resId: Int = 0,
        val contentDescription: String = "",
        val enabled: Boolean = true,
        val onClick: () -> Unit = {}
    )

    /**
     * Because this is operator invoke, callers write FtnIconButton(modifier, state) as if calling
     * a function.
     */
    @Composable
    operator fun invoke(modifier: Modifier, state: State) {
        IconButton(
            onClick = state.onClick,
            enabled = state.enabled,
        ) {
            // The caller's modifier goes to the Icon, not the IconButton. Size or padding set
            // there changes the icon inside the button.
            Icon(
                painter = painterResource(id = state.resId),
                contentDescription = state.contentDescription,
                modifier = modifier,
                tint = when (state.enabled) {
                    true -> Theme.colors.textPrimary
                    // A disabled button keeps the textPrimary colour but applies
                    // ContentAlpha.disabled as its alpha.
                    false -> Theme.colors.textPrimary.copy(alpha = ContentAlpha.disabled)
                }
            )
        }
    }
}
