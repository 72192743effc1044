/*
 * Holds one composable lambda that renders MarathonDetail with no arguments.
 */
package cz.pelvalin.fortuna.fragments

import androidx.compose.runtime.Composable
import fortuna.feature.home.ui.MarathonDetail

object ComposableSingletonsMarathonContainerFragmentKt {

    val `lambda-1`: @Composable () -> Unit = {
        MarathonDetail()
    }
}
