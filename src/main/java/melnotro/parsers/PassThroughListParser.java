package melnotro.parsers;

import melnotro.callback.SimpleThreadedCallback;
import melnotro.http.ResponseBody;

import java.util.List;

import retrofit2.Call;

/**
 * Returns the list unchanged, as the same instance.
 */
public abstract class PassThroughListParser extends SimpleThreadedCallback<List<? extends Object>, List<? extends Object>> {
    @Override
    public List<? extends Object> processResponse(List<? extends Object> response) {
        return passThrough(response);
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
