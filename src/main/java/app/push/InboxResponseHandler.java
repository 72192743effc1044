/*
 * Turns the inbox HTML response into an InboxMessage event on the bus. Failures, and bodies that
 * parse to empty HTML, post an InboxMessage with null so subscribers still get a reply.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import app.pririza.EventBusHolder;
import app.pririza.LogUtils;

import cz.msebera.android.httpclient.Header;

import ie.imobile.extremepush.api.model.InboxMessage;

import java.lang.ref.WeakReference;

public class InboxResponseHandler extends LoggingResponseHandler {
    public WeakReference contextRef;

    public InboxResponseHandler(Context context) {
        super("InboxResponseHandler", "Failed to retrieve inbox: ");
        this.contextRef = new WeakReference<Context>(context);
    }

    public final void sendEmptyInbox() {
        EventBusHolder.getBus().post(new InboxMessage(null));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable throwable) {
        super.onFailure(statusCode, headers, responseBody, throwable);
        sendEmptyInbox();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        Context context = (Context) contextRef.get();
        LogUtils.logDebug("InboxResponseHandler", "Caught response: " + responseBody);
        // Checked after logging, so the response is logged even when the Context is gone and
        // nothing is posted.
        if (context == null) {
            return;
        }
        // An empty body returns without posting anything, unlike a failure or an empty parse
        // result.
        if (TextUtils.isEmpty(responseBody)) {
            return;
        }
        String html = ResponseParser.parseHtml(responseBody, context);
        if (!TextUtils.isEmpty(html)) {
            EventBusHolder.getBus().post(new InboxMessage(html));
        } else {
            sendEmptyInbox();
        }
    }
}
