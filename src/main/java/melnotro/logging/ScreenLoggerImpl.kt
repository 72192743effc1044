package melnotro.logging

import android.app.Activity
import cz.pelvalin.fortuna.utils.analytics.Analytics
import melnotro.logging2.ScreenLogger

/**
 * Logs the credit-slip deposit's input screens (scanner and PIN form) as screen views.
 */
class ScreenLoggerImpl : ScreenLogger {
    override fun logBarodeScreen(activity: Activity) = Analytics.logScreenView(activity, "creditslip_barcode")

    override fun logPinScreen(activity: Activity) = Analytics.logScreenView(activity, "creditslip_pin")
}
