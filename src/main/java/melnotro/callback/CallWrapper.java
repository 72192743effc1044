/*
 * Pairs a Retrofit call with its BaseCallback so both can be cancelled together. Factory.create
 * builds the pair and enqueues the call with that callback at once, so any wrapper obtained there
 * already has a request in flight.
 */
package melnotro.callback;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

/**
 * Helper wrapper for Call and BaseCallback being cancelable.
 */
/*
 * Initialize this object with Call and BaseCallback in enqueue function. Call can be then aborted by {@link #cancel}.
 */
public final class CallWrapper {
    public static final Factory Companion = new Factory(null);
    public static final int stable = 8;
    public final Call call;
    public final BaseCallback callback;

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Factory() {
        }

        public final CallWrapper create(Call methodCall, BaseCallback callback) {
            Intrinsics.checkNotNullParameter(methodCall, "methodCall");
            Intrinsics.checkNotNullParameter(callback, "callback");
            CallWrapper callWrapper = new CallWrapper(methodCall, callback, null);
            // Enqueuing before returning means the callback may run before the caller stores the
            // wrapper.
            CallWrapper.getCall(callWrapper).enqueue(CallWrapper.getCallback(callWrapper));
            return callWrapper;
        }
    }

    public CallWrapper(Call methodCall, BaseCallback baseCallback) {
        this.call = methodCall;
        this.callback = baseCallback;
    }

    public static final Call getCall(CallWrapper callWrapper) {
        return callWrapper.call;
    }

    public static final BaseCallback getCallback(CallWrapper callWrapper) {
        return callWrapper.callback;
    }

    public final void cancel() {
        // Both sides are cancelled: the network call stops, and the callback's flag lets
        // subclasses that read isCancelled route a late response to onCancel.
        this.call.cancel();
        this.callback.cancel();
    }

    public final boolean isActive() {
        // Retrofit's isExecuted stays true once a call has been enqueued, so for a wrapper from
        // create this returns true even after delivery has finished and the callback flag is
        // cleared.
        return this.call.isExecuted() || this.callback.isExecuted();
    }

    public CallWrapper(Call methodCall, BaseCallback baseCallback, DefaultConstructorMarker defaultConstructorMarker) {
        this(methodCall, baseCallback);
    }
}
