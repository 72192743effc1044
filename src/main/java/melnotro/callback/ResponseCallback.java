/*
 * Delivers a Retrofit response body unchanged to onData, and processResponse is not supported and
 * throws. On success it checks the local cancel flag before calling onData. If onData throws, it
 * reports onCancel when the call was cancelled, and otherwise onException with the thrown error.
 * Non-2xx responses go to onError with code, error body and message. Afterwards it clears the
 * flags and calls releaseResources.
 */
package melnotro.callback;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback for processing api response data.
 */
public abstract class ResponseCallback extends BaseCallback {
    public static final int $stable = 8;
    private Call<Object> originalCall;

    public final Call<Object> getOriginalCall() {
        return this.originalCall;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Remembers the call that delivered the latest response for getOriginalCall; it stays null
        // until the first response arrives.
        this.originalCall = call;
        setExecuted(true);
        if (response.isSuccessful()) {
            try {
                // The local flag set by cancel() is checked here, not the Retrofit call's state,
                // so a CallWrapper.cancel that arrives after the body was received still leads to
                // onCancel.
                if (!isCancelled()) {
                    onData(response.body());
                } else {
                    onCancel();
                }
            } catch (Throwable th2) {
                try {
                    if (call.isCanceled()) {
                        onCancel();
                    } else {
                        onException(call, th2);
                    }
                } catch (Throwable th3) {
                    // Cleanup also runs when the error hook itself throws, before the error is
                    // rethrown, so the flags do not stay set.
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

    @Override
    public Object processResponse(Object data) throws Throwable {
        throw new UnsupportedOperationException("processResponse is not allowed in Response data callback");
    }
}
