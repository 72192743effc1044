// Stand-in for the cashier SDK's permission screen (com.nuvei.cashier, not served by Maven Central):
// asks for the permission named by the "permissionKey" extra and broadcasts the answer locally.
package com.nuvei.cashier

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import permissions.PermissionManager

class AskPermissionsActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val permission = intent.getSerializableExtra("permissionKey") as? PermissionManager.Permission
        if (permission == null) {
            finishWith(false)
        } else {
            requestPermissions(arrayOf(permission.manifestName), 1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        finishWith(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
    }

    private fun finishWith(granted: Boolean) {
        val action = if (granted) "AskPermissionsActivity.permissionGranted" else "AskPermissionsActivity.permissionDenied"
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(action))
        finish()
    }
}
