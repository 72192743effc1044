/*
 * Reports only the request URL: data, HTTP errors and exceptions all end in handleResult with the
 * url field, so an implementation cannot tell them apart. onResponse follows the same flag
 * handling as ResponseCallback, while failures come through BaseCallback.onFailure.
 */
package melnotro.callback;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public abstract class StringCallback extends BaseCallback {
    public String url;

    public abstract void handleResult(String url);

    /**
     * The response body is not read, so there is nothing to process.
     */
    @Override
    public Object processResponse(Object data) {
        // Returns the input untouched; nothing in this class calls it.
        return data;
    }

    @Override
    public void onData(Object responseData) {
        // The body passed in is ignored; only the stored URL is reported.
        handleResult(this.url);
    }

    @Override
    public void onError(int errorCode, ResponseBody errorBody, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        handleResult(this.url);
    }

    @Override
    public void onException(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(t, "t");
        handleResult(this.url);
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        setExecuted(true);
        // Set before any hook runs, so onData, onError and onException read this response's
        // request URL. Failures arriving through onFailure do not set it, so handleResult then
        // gets the URL of an earlier response, or null.
        this.url = response.raw().request().url().toString();
        if (response.isSuccessful()) {
            try {
                if (!isCancelled()) {
                    onData(response.body());
                } else {
                    onCancel();
                }
            } catch (Throwable th2) {
                try {
                    // If handleResult throws inside onData, this routes the error to onException,
                    // which calls handleResult again with the same URL.
                    if (call.isCanceled()) {
                        onCancel();
                    } else {
                        onException(call, th2);
                    }
                } catch (Throwable th3) {
                    setExecuted(false);
                    setCancelled(false);
                    releaseResources();
                    throw th3;
                }
            }
            setExecuted(false);
            setCancelled(false);
            releaseResources();
        } else {
            int code = response.code();
            ResponseBody errorBody = response.errorBody();
            String message = response.message();
            Intrinsics.checkNotNullExpressionValue(message, "message(...)");
            onError(code, errorBody, message);
            setCancelled(false);
            setExecuted(false);
            releaseResources();
        }
    }

}
