// Stand-in for the cashier SDK's permission helper (package "permissions", not served by Maven Central):
// the permissions it asks for, the answers, and the receiver of AskPermissionsActivity's broadcast.
package permissions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

object PermissionManager {

    enum class Permission(val manifestName: String) {
        Camera(android.Manifest.permission.CAMERA),
    }

    enum class PermissionResult {
        Granted,
        GrantedPreviously,
        Rationale,
        Denied,
    }

    /** Called once with the answer of the pending request. */
    var pendingCompletion: ((PermissionResult) -> Unit)? = null

    val permissionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val result = if (intent.action == "AskPermissionsActivity.permissionGranted") {
                PermissionResult.Granted
            } else {
                PermissionResult.Denied
            }
            val completion = pendingCompletion
            pendingCompletion = null
            completion?.invoke(result)
        }
    }
}
