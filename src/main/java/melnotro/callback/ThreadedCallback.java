package melnotro.callback;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback for processing api response data in background thread.
 */
/*
 * Subclasses override processResponse, which is called in a background thread.
 * onData is then called on the main thread with the processed data.
 */
public abstract class ThreadedCallback extends BaseCallback {
    /**
     * Replaced on every onResponse call. It is null until the first response.
     */
    public Call lastCall;
    /**
     * Bound to the main looper. Every onData, onCancel and onException call coming from the worker
     * thread is posted through it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on a worker thread. A null body delivers null to onData (or onCancel), and the flags are reset.
     * Cancellation is read after processResponse, so a cancel made during processing still ends in
     * onCancel. The flags are reset on this thread, possibly before the posted runnable runs.
     */
    public static final void onResponse$lambda$5(Response response, final ThreadedCallback threadedCallback) {
        Intrinsics.checkNotNullParameter(response, "$response");
        Intrinsics.checkNotNullParameter(threadedCallback, "this$0");
        try {
            Object body = response.body();
            final Object responseData = body != null ? threadedCallback.processResponse(body) : null;
            final boolean cancelled = threadedCallback.isCancelled();
            threadedCallback.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    ThreadedCallback.onResponse$lambda$5$lambda$4(cancelled, threadedCallback, responseData);
                }
            });
        } catch (Throwable error) {
            // A throw from processResponse is reported on the main thread through onException,
            // with a null call.
            try {
                threadedCallback.mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        ThreadedCallback.onResponse$lambda$5$lambda$10(threadedCallback, error);
                    }
                });
            } catch (Throwable postError) {
                // If posting the error throws, the flags are reset before the exception
                // propagates.
                threadedCallback.setExecuted(false);
                threadedCallback.setCancelled(false);
                threadedCallback.releaseResources();
                throw postError;
            }
        }
        threadedCallback.setExecuted(false);
        threadedCallback.setCancelled(false);
        threadedCallback.releaseResources();
    }

    /**
     * cancelled is the cancel state captured on the worker thread; a cancel made on the main thread
     * after it was captured is read here too, so it still ends in onCancel.
     */
    public static final void onResponse$lambda$5$lambda$4(boolean cancelled, ThreadedCallback threadedCallback, Object data) {
        Intrinsics.checkNotNullParameter(threadedCallback, "this$0");
        if (!cancelled && !threadedCallback.isCancelled()) {
            threadedCallback.onData(data);
        } else {
            threadedCallback.onCancel();
        }
    }

    public static final void onResponse$lambda$5$lambda$10(ThreadedCallback threadedCallback, Throwable error) {
        Intrinsics.checkNotNullParameter(threadedCallback, "this$0");
        Intrinsics.checkNotNullParameter(error, "$t");
        threadedCallback.onException(null, error);
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        setExecuted(true);
        this.lastCall = call;
        // Only successful responses go to a new thread. HTTP errors are handled synchronously on
        // the caller's thread.
        if (response.isSuccessful()) {
            new Thread(() -> onResponse$lambda$5(response, this)).start();
            return;
        }
        int code = response.code();
        ResponseBody errorBody = response.errorBody();
        // A failed response must carry an error body; a null one throws here before onError.
        Intrinsics.checkNotNull(errorBody);
        String message = response.message();
        Intrinsics.checkNotNullExpressionValue(message, "message(...)");
        onError(code, errorBody, message);
        setExecuted(false);
        setCancelled(false);
        releaseResources();
    }
}
