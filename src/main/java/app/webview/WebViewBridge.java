/*
 * Exposes three methods to page JavaScript through @JavascriptInterface and forwards each call to
 * a replaceable Callback2. A call that arrives while the callback is null is dropped.
 */
package app.webview;

import android.webkit.JavascriptInterface;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WebViewBridge {

    public interface Callback2 {
        void onCloseView();
        void onDepositSend(double value);
        void onPortalMessage(String str);
    }

    /**
     * Public and swappable through setCallback; each bridge method reads it once into a local, so
     * a change between the null check and the call cannot cause a NullPointerException.
     */
    public Callback2 callback;

    public WebViewBridge(Callback2 callback) {
        this.callback = callback;
    }

    // Default-argument constructor: bit 0 of the mask replaces the callback with null.
    public WebViewBridge(Callback2 callback, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : callback);
    }

    public final void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public final void closeView() {
        Callback2 callback2 = this.callback;
        if (callback2 != null) {
            callback2.onCloseView();
        }
    }

    @JavascriptInterface
    public final void depositSend(double value) {
        Callback2 callback2 = this.callback;
        if (callback2 != null) {
            callback2.onDepositSend(value);
        }
    }

    @JavascriptInterface
    public final void portalMessage(String message) {
        Callback2 callback2 = this.callback;
        if (callback2 != null) {
            callback2.onPortalMessage(message);
        }
    }
}
