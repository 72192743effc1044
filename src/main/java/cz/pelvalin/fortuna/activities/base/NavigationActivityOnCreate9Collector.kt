/*
 * Copies each emitted Boolean onto the shown state of the activity's progress bar.
 */
package cz.pelvalin.fortuna.activities.base

internal class NavigationActivityOnCreate9Collector(
    private val activity: NavigationActivity,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        activity.progressBar.isShown = value
    }
}
