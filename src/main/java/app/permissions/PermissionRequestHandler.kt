/*
 * Routes a camera permission result: granted results call onGranted, a rationale result shows the
 * camera rationale through CashierHelper, and a denial launches AskPermissionsActivity. Before
 * that launch, PermissionManager's shared pendingCompletion is set to call onGranted only on
 * Granted, and its shared receiver is registered for the two broadcast actions.
 */
package app.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.nuvei.cashier.AskPermissionsActivity
import com.nuvei.cashier.CashierHelper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import permissions.PermissionManager
import permissions.PermissionManager.PermissionResult

/**
 * Implements the function type (PermissionResult) -> Unit, so an instance can be passed directly
 * wherever a result callback is expected.
 */
class PermissionRequestHandler(
    private val activity: Activity,
    private val onGranted: () -> Unit,
) : (PermissionResult) -> Unit {

    override fun invoke(result: PermissionResult) {
        when (result) {
            PermissionResult.Granted,
            PermissionResult.GrantedPreviously -> onGranted()

            PermissionResult.Rationale -> CashierHelper.showPermissionRationale(CashierHelper.CAMERA_PERMISSION, activity)

            PermissionResult.Denied -> {
                // Ask for the camera permission through AskPermissionsActivity and wait for its broadcast result
                val context: Context = activity
                val permission = PermissionManager.Permission.Camera
                PermissionManager.pendingCompletion = { if (it == PermissionResult.Granted) onGranted() }
                val intent = Intent(context, AskPermissionsActivity::class.java)
                val filter = IntentFilter()
                filter.addAction("AskPermissionsActivity.permissionGranted")
                filter.addAction("AskPermissionsActivity.permissionDenied")
                // Registration goes through LocalBroadcastManager, so only in-process broadcasts
                // carrying either action name reach the receiver.
                LocalBroadcastManager.getInstance(context).registerReceiver(PermissionManager.permissionReceiver, filter)
                intent.putExtra("permissionKey", permission)
                context.startActivity(intent)
            }
        }
    }
}
