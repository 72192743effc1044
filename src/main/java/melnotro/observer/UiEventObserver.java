/*
 * A lifecycle observer that routes each ApiState to one of three abstract handlers by subtype:
 * Data goes to onSuccess, Empty to onEmpty, and Error to onError with the state's message.
 */
package melnotro.observer;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import melnotro.result.ApiState;

public abstract class UiEventObserver<T> implements Observer<ApiState<T>> {
    public void dispatch(ApiState<T> apiState) {
        Intrinsics.checkNotNullParameter(apiState, "value");
        if (apiState instanceof ApiState.Data) {
            onSuccess(apiState.getData());
        } else if (apiState instanceof ApiState.Empty) {
            onEmpty(apiState.getData());
        } else if (apiState instanceof ApiState.Error) {
            onError(apiState.getData(), apiState.getMessage());
        } else {
            onError(apiState.getData(), apiState.getMessage());
        }
    }

    public abstract void onEmpty(T data);

    public abstract void onError(T data, String message);

    public abstract void onSuccess(T data);

    @Override
    public void onChanged(ApiState<T> value) {
        dispatch(value);
    }
}
