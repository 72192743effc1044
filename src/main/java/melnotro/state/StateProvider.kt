package melnotro.state

import androidx.compose.runtime.Composable

/**
 * Creates, during composition, the state that a provider renders for a key.
 */
interface StateProvider<K, S> {
    @Composable
    fun createState(key: K): S
}
