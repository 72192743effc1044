/*
 * Wraps another text response handler: successes pass through unchanged, while failures are
 * filtered by the code that ResponseParser.parseCode reads from the body. Code 901 also clears the
 * stored server device id, provided the context is still alive.
 */
package app.push;

import android.content.Context;

import app.pririza.PririZa;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import ie.imobile.extremepush.network.a_2;

import java.lang.ref.WeakReference;

public class PushResponseHandler extends TextHttpResponseHandler {
    /**
     * The context is held weakly so that a pending request does not keep it alive, which means it
     * may be null by the time a callback runs.
     */
    public final WeakReference<Context> contextRef;
    public final TextHttpResponseHandler delegate;

    public PushResponseHandler(Context context, TextHttpResponseHandler delegate) {
        this.contextRef = new WeakReference(context);
        this.delegate = delegate;
    }

    @Override
    public boolean getUseSynchronousMode() {
        return false;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        this.delegate.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        int code = ResponseParser.parseCode(responseString);
        if (code == 901) {
            a_2.n().z(false);
            Context context = this.contextRef.get();
            if (context != null) {
                PririZa.setServerDeviceId(context, "");
            }
        }
        // -1 means the body parsed but had no usable code, and -14 means it was null or not JSON;
        // every other code, including 901, is swallowed here.
        if (code == -1 || code == -14) {
            this.delegate.onFailure(statusCode, headers, responseString, throwable);
        }
    }
}
