/*
 * Base Retrofit callback that keeps two volatile flags: a local cancel request and whether a
 * result is being delivered. It routes a failed call to onCancel or onException. Subclasses
 * implement onResponse and the four abstract hooks. The failure path ends by clearing both flags
 * and calling releaseResources, which, like onCancel, does nothing here and cannot be overridden.
 */
package melnotro.callback;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class BaseCallback implements Callback {
    public static final int $stable = 8;
    private volatile boolean isCancelled;
    private volatile boolean isExecuted;

    public final void onCancel() {
    }

    public final void releaseResources() {
    }

    /**
     * Only sets the flag; the network call itself is cancelled through CallWrapper.cancel.
     */
    public final void cancel() {
        this.isCancelled = true;
    }

    public final boolean isCancelled() {
        return this.isCancelled;
    }

    public final boolean isExecuted() {
        return this.isExecuted;
    }

    public final void setCancelled(boolean z) {
        this.isCancelled = z;
    }

    public final void setExecuted(boolean z) {
        this.isExecuted = z;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.isExecuted = true;
        // Decides by the Retrofit call's own cancel state, not by isCancelled, so a flag set only
        // through cancel() still leads to onException here.
        if (call.isCanceled()) {
            onCancel();
        } else {
            onException(call, t);
        }
        this.isCancelled = false;
        this.isExecuted = false;
        releaseResources();
    }

    public abstract void onData(Object responseData);

    public abstract void onError(int errorCode, ResponseBody errorBody, String errorMessage);

    public abstract void onException(Call call, Throwable t);

    public abstract Object processResponse(Object data) throws Throwable;
}
