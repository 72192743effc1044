package melnotro.observer;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import melnotro.result.ApiState;

/**
 * Routes each ApiState received by onChanged to exactly one of three callbacks.
 */
public abstract class UiEventObserver implements Observer {
    public void dispatch(ApiState apiState) {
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

    public abstract void onEmpty(Object data);

    public abstract void onError(Object data, String message);

    public abstract void onSuccess(Object data);

    @Override
    public void onChanged(Object value) {
        // Throws ClassCastException if the value is not an ApiState.
        dispatch((ApiState) value);
    }
}
