/*
 * Shows an HTML match tracker inside a WebView and decides, for each touch gesture, whether the
 * parent view may take it over. loadLiveMatch asks the lazily resolved UfcHtmlGenerator for a page
 * built from the event and fight ids, the optional stream auth and timestamp, and the theme.
 * onTouchEvent lets the WebView handle every event and then sets the parent's interception lock
 * according to the gesture phase and parentTouchDisabled.
 */
package cz.pelvalin.fortuna.activities.base.livedetail

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import cz.pelvalin.fortuna.model.statistics.MatchTrackerData
import cz.pelvalin.fortuna.model.statistics.UfcHtmlGenerator
import cz.pelvalin.fortuna.model.ufc.UfcStreamAuthToken
import org.koin.mp.KoinPlatformTools

/**
 * Custom WebView with support for touch handling.
 */
class MatchTrackerWebview(context: Context, attrs: AttributeSet) : WebView(context, attrs), org.koin.core.component.KoinComponent {

  // Resolved lazily from the root Koin scope
  private val ufcHtmlGenerator: UfcHtmlGenerator by lazy(KoinPlatformTools.defaultLazyMode()) {
    getKoin().get<UfcHtmlGenerator>()
  }

  /**
   * While this is true, which is the default, the parent is locked out on DOWN and for every MOVE,
   * so the whole gesture stays with the web content.
   */
  var parentTouchDisabled: Boolean = true

  fun loadLiveMatch(matchTrackerData: MatchTrackerData, trackerLanguageCode: String, token: UfcStreamAuthToken?, theme: UfcHtmlGenerator.Theme) {
    // The "base64" encoding argument means the generator must return base64-encoded HTML. A null
    // token passes null for both auth and timestamp.
    loadData(
      ufcHtmlGenerator.getLiveMatch(
        trackerLanguageCode,
        matchTrackerData.eventId,
        matchTrackerData.fightId,
        token?.stream?.auth,
        token?.stream?.timestamp,
        theme
      ),
      "text/html",
      "base64"
    )
  }

  override fun onTouchEvent(ev: MotionEvent): Boolean {
    // The WebView still scrolls and handles clicks. Its result is ignored and true is returned, so
    // this view keeps receiving the rest of the gesture.
    super.onTouchEvent(ev)

    when (ev.action) {
      MotionEvent.ACTION_DOWN -> {
        parent.requestDisallowInterceptTouchEvent(parentTouchDisabled)

      }
      MotionEvent.ACTION_MOVE -> {
        // This is -1 when the event carries no batched samples, and the comparison below is then
        // skipped.
        val last = (ev.historySize) - 1
        if (last >= 0) {

          // For example, 5px of horizontal and 12px of vertical movement keeps the lock, while
          // 20px horizontal and 3px vertical releases it when parentTouchDisabled is false.
          val distDiffX = Math.abs(ev.x - ev.getHistoricalX(last))
          val distDiffY = Math.abs(ev.y - ev.getHistoricalY(last))

          // Keep the gesture for this view while it moves mostly vertically or parent touch is disabled
          parent.requestDisallowInterceptTouchEvent(distDiffX <= distDiffY || parentTouchDisabled)
        }
      }
      MotionEvent.ACTION_UP -> {
        // Releasing the lock on UP lets the next gesture start with normal parent interception.
        parent.requestDisallowInterceptTouchEvent(false)

      }
    }
    return true
  }

  companion object
}
