package fortuna.core.compose.tool

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import melnotro.state.StateProvider

/**
 * A interface to provide a [Composable] function/view.
 *
 * Implements this interface to be able to render UI a [Composable] function.
 */
interface ComposableProvider<K, S> : StateProvider<K, S> {
    /**
     * Tthe function to render the [Composable].
     *
     * @param state the state created by [createState]
     * @param modifier the [Composable]'s [Modifier]
     */
    @Composable
    fun render(
        state: S?,
        modifier: Modifier,
    )

    /**
     * Creates the state for [key] and renders it.
     *
     * @param key compose key
     * @param modifier the [Composable]'s [Modifier]
     */
    @Composable
    fun compose(
        key: K,
        modifier: Modifier = Modifier,
    ) {
        // Nothing here remembers the state, so createState(key) runs again on every recomposition
        // of compose.
        render(createState(key), modifier)
    }
}
