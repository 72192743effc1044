package cz.pelvalin.fortuna.utils

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs [block] after [delayMillis] on the main thread, unless the lifecycle that owns the view (a
 * fragment's view) ends first. A view outside any lifecycle runs it after the delay.
 */
fun View.delayOnLifecycle(delayMillis: Long, block: () -> Unit) {
    val owner = findViewTreeLifecycleOwner()
    if (owner == null) {
        postDelayed(block, delayMillis)
    } else {
        owner.lifecycleScope.launch {
            delay(delayMillis)
            block()
        }
    }
}
