/*
 * Drives the wait countdown of a WebViewFragment: each tick stores the remaining seconds in the
 * fragment and relabels its continue button while the view exists, and at zero or below it
 * finishes the activity with result 999.
 */
package cz.pelvalin.fortuna.fragments.webview

import app.core.TickingCountdown

class WaitCountdown(
    seconds: Int,
    private val fragment: WebViewFragment
) : TickingCountdown(seconds) {

    override fun onTick(remainingTime: Int) {
        fragment.remainingSeconds = remainingTime

        if (remainingTime <= 0) {
            fragment.activity?.setResult(999)
            fragment.activity?.finish()
        } else {
            if (fragment.view != null) {
                fragment.updateContinueButton(remainingTime)
            }
        }
    }

    override fun onFinished() {
    }
}
