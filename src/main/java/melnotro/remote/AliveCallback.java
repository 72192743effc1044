/*
 * Callback for the alive check that discards every outcome: data, HTTP errors and exceptions all
 * end in empty handlers after the parameter null checks.
 */
package melnotro.remote;

import melnotro.callback.ResponseCallback;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class AliveCallback extends ResponseCallback {
    @Override
    public void onData(Object data) {
    }

    @Override
    public void onError(int code, ResponseBody error, String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "message");
    }

    @Override
    public void onException(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
