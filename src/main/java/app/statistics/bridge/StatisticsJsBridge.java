/*
 * Gives JavaScript running in the match tracker web view one callback. When the page reports that
 * its statistics widget has loaded, the count it sends is forwarded with a true state to the
 * toggle listener.
 */
package app.statistics.bridge;

import android.webkit.JavascriptInterface;

import cz.pelvalin.fortuna.activities.base.livedetail.MatchTrackerWebview;

import melnotro.callbacks3.ToggleListener;

import kotlin.jvm.internal.Intrinsics;

public final class StatisticsJsBridge {

    public final MatchTrackerWebview webview;

    public final ToggleListener statisticViewListener;

    public StatisticsJsBridge(MatchTrackerWebview webview, ToggleListener statisticViewListener) {
        Intrinsics.checkNotNullParameter(webview, "webview");
        Intrinsics.checkNotNullParameter(statisticViewListener, "statisticViewListener");
        this.webview = webview;
        this.statisticViewListener = statisticViewListener;
    }

    /**
     * Only methods carrying this annotation can be called from page script on current Android
     * versions.
     */
    @JavascriptInterface
    public final void widgetStatisticsLoad(int withtCount) {
        statisticViewListener.onStateChanged(true, withtCount);
    }
}
