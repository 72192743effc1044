package melnotro.delegate;

import android.os.Handler;
import android.os.Looper;

// The handler of the main thread, to which the view binding delegates post the clearing of their cache.
public final class MainHandler {
    private MainHandler() {
    }

    public static Handler get() {
        return new Handler(Looper.getMainLooper());
    }
}
