package melnotro.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity a context belongs to, unwrapping ContextWrappers (a Compose view's context is often
 * a wrapper around it). Throws when the context belongs to no activity.
 */
fun findActivity(context: Context): Activity {
    var current = context
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    throw IllegalStateException("No activity for $context")
}
