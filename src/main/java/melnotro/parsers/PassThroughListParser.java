/*
 * Casts the response to a list and returns that same list unchanged. The error and exception hooks
 * have empty bodies, so a subclass only needs to handle the successful list.
 */
package melnotro.parsers;

import melnotro.callback.SimpleThreadedCallback;
import okhttp3.ResponseBody;

import java.util.List;

import retrofit2.Call;

public abstract class PassThroughListParser extends SimpleThreadedCallback {
    @Override
    public Object processResponse(Object response) {
        return passThrough((List<? extends Object>) response);
    }

    public List<? extends Object> passThrough(List<? extends Object> response) {
        return response;
    }

    // errors are ignored
    @Override
    public void onError(int code, ResponseBody errorBody, String message) {
    }

    @Override
    public void onException(Call call, Throwable t) {
    }
}
