/*
 * Keeps AppContext.currentActivity pointing at the activity last created or resumed, and clears it
 * only when that same activity is destroyed; the other callbacks do nothing.
 */
package melnotro.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import melnotro.app.AppContext

/**
 * Registered by the Application: keeps AppContext up to date with the activity in front.
 */
object AppActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = track(activity)

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = track(activity)

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check matters: if an older activity is destroyed after a newer one resumed,
        // the newer one stays tracked and isDestroyed stays false.
        if (AppContext.currentActivity === activity) {
            AppContext.currentActivity = null
            AppContext.isDestroyed = true
        }
    }

    private fun track(activity: Activity) {
        AppContext.currentActivity = activity
        AppContext.isDestroyed = false
    }
}
