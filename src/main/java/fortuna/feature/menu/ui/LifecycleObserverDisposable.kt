/*
 * Removes the given observer from its Lifecycle when Compose disposes the effect, undoing the
 * addObserver call in FooterSection.
 */
package fortuna.feature.menu.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

internal class LifecycleObserverDisposable(val lifecycleOwner: Lifecycle, val observer: LifecycleEventObserver) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.removeObserver(observer)
    }
}
