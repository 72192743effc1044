/*
 * Log-only handler: success logs the body under the tag, and failure logs through the inherited
 * LoggingResponseHandler.onFailure.
 */
package app.push;

import app.pririza.LogUtils;

import cz.msebera.android.httpclient.Header;

public class SuccessLoggingResponseHandler extends LoggingResponseHandler {

    public SuccessLoggingResponseHandler(String tag, String message) {
        super(tag, message);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        LogUtils.logDebug(tag, "Success: " + responseBody);
    }
}
