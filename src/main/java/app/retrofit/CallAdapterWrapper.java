/*
 * Retrofit call adapter that wraps each Call in ExceptionMappingCall before handing it to a
 * delegate adapter, and reports the delegate's response type unchanged.
 */
package app.retrofit;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public final class CallAdapterWrapper implements CallAdapter {

    public final CallAdapter delegate;

    public CallAdapterWrapper(CallAdapter delegateAdapter) {
        Intrinsics.checkNotNullParameter(delegateAdapter, "delegateAdapter");
        this.delegate = delegateAdapter;
    }

    @Override
    public Type responseType() {
        return delegate.responseType();
    }

    @Override
    public Call adapt(Call call) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Wrapping happens before delegation, so whatever the delegate builds runs through
        // ExceptionMappingCall.
        Object adapted = delegate.adapt(new ExceptionMappingCall(call));
        // A null result from the delegate throws here, and a result that is not a Call fails the
        // cast below.
        Intrinsics.checkNotNullExpressionValue(adapted, "adapt(...)");
        return (Call) adapted;
    }
}
