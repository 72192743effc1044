/*
 * Shows each non-blank message as a toast anchored to one of two floating views, chosen by a flag
 * in the activity's persistent data.
 */
package cz.pelvalin.fortuna.activities.base

import android.view.View
import cz.pelvalin.fortuna.widgets.FtnToast

internal class NavigationActivityOnCreate8Collector(
    private val activity: NavigationActivity,
) : suspend (CharSequence?) -> Unit {
    override suspend fun invoke(value: CharSequence?) {
        val anchor = if (activity.persistentData.isFabAnchored) {
            activity.binding.fab
        } else {
            activity.binding.ticketFabLayout.root
        }

        // Null, empty or whitespace-only text shows nothing. Otherwise the toast is displayed only
        // if the chosen anchor is currently visible.
        value?.takeIf { it.isNotBlank() }
            ?.let {
                FtnToast.create(context = anchor.context, text = it).showOn(
                    anchor,
                    anchor.visibility == View.VISIBLE,
                )
            }
    }
}
