// Stand-in for the payment cashier SDK (com.nuvei.cashier), which Maven Central does not serve.
// Only the members the app calls. No payment is ever taken: no URL is a cashier URL and no activity
// result is a cashier result, so a one-time payment stays unpaid.
package com.nuvei.cashier

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView

object CashierHelper {

    /** The permission the cashier asks for (card scanning). */
    const val CAMERA_PERMISSION = android.Manifest.permission.CAMERA

    /** True when the SDK took over the URL the WebView was about to load. */
    fun handleURL(uri: Uri, activity: Activity): Boolean = false

    /** True when the activity result belonged to the cashier. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    /** Attaches the cashier to the WebView that shows its page. */
    fun connect(webView: WebView, activity: Activity) {
    }

    /** Explains why the permission is needed; the stand-in shows nothing. */
    fun showPermissionRationale(permission: String, activity: Activity) {
    }
}
