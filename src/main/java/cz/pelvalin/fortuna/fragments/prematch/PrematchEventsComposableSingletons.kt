package cz.pelvalin.fortuna.fragments.prematch

import androidx.compose.runtime.Composable

/**
 * Holds one shared empty composable that callers reuse instead of allocating a new lambda.
 */
object PrematchEventsComposableSingletons {
    // Empty composable content used by PrematchEvents.kt
    internal val lambda1: @Composable () -> Unit = {}
}
