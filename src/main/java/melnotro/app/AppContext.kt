package melnotro.app

import android.app.Activity

/**
 * State of the activity in front, kept by AppActivityLifecycleCallbacks.
 */
object AppContext {

    /** The activity most recently created or resumed. */
    var currentActivity: Activity? = null
        internal set

    /** True once that activity has been destroyed and no other has taken its place. */
    var isDestroyed: Boolean = false
        internal set
}
