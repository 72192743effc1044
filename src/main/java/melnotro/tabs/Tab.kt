package melnotro.tabs

import androidx.compose.runtime.Composable

/**
 * One tab of a tab screen: its title and the page it shows. Built as the Kotlin that `Tab.java` (left out) was
 * decompiled from: its content is a composable.
 */
data class Tab(val title: String, val content: @Composable () -> Unit)
