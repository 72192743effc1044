/*
 * Turns the inbox badge response into an event on the EventBusHolder bus. A changed, non-empty
 * badge is saved through PririZa, and the InboxBadge built in the constructor is posted. Every
 * other outcome, except a collected Context, posts a badge holding an empty reference.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import app.pririza.EventBusHolder;
import app.pririza.PririZa;
import app.pririza.LogUtils;

import cz.msebera.android.httpclient.Header;

import ie.imobile.extremepush.api.model.InboxBadge;

import java.lang.ref.WeakReference;

public class InboxBadgeResponseHandler extends LoggingResponseHandler {

    public static final String TAG = "c";

    public InboxBadge inboxBadge;
    public WeakReference contextRef;

    public InboxBadgeResponseHandler(Context context, WeakReference message) {
        super(TAG, "Failed to retrieve inboxBadge: ");
        this.contextRef = new WeakReference<Context>(context);
        inboxBadge = new InboxBadge(message);
    }

    public final void sendEmptyBadge() {
        EventBusHolder.getBus().post(new InboxBadge(new WeakReference(null)));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable throwable) {
        super.onFailure(statusCode, headers, responseBody, throwable);
        sendEmptyBadge();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        Context context = (Context) contextRef.get();
        LogUtils.logDebug(TAG, "Caught response: " + responseBody);
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(responseBody)) {
            sendEmptyBadge();
        } else {
            String parsedBadge = ResponseParser.parseBadge(responseBody);
            String inboxBadge = String.valueOf(PririZa.getInboxBadge(context));
            // Posts only on a real change: with a stored 3, a parsed "3" sends the empty badge,
            // while "5" stores "5" and posts. The stored value is made a String first so the two
            // compare as text.
            if (!TextUtils.isEmpty(parsedBadge) && !(TextUtils.equals(inboxBadge, parsedBadge))) {
                PririZa.setInboxBadge(parsedBadge, context);
                EventBusHolder.getBus().post(this.inboxBadge);
            } else {
                sendEmptyBadge();
            }
        }
    }
}
