/*
 * Base for text response handlers that share one failure behaviour: logging the fixed message, the
 * response body and the throwable's message under the given tag. Subclasses supply onSuccess.
 */
package app.push;

import app.pririza.LogUtils;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public abstract class LoggingResponseHandler extends TextHttpResponseHandler {
    public final String message;
    public final String tag;

    public LoggingResponseHandler(String tag, String message) {
        super();
        this.message = message;
        this.tag = tag;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable throwable) {
        LogUtils.logDebug(tag, message + responseBody + ";\n" + throwable.getMessage());
    }


}
