/*
 * Static entry points that pass creation, lookup and initialization of the connect instance to
 * DefaultInstance, while subclasses supply the Android context and options they were built from.
 */
package melnotro.agconnect;

import android.content.Context;
import android.util.Log;

import com.huawei.agconnect.DefaultInstance;

public abstract class AGConnectInstance {
    public static AGConnectInstance fromOptions(AGConnectOptions options) {
        return DefaultInstance.fromOptions(options);
    }

    public static AGConnectInstance getInstance() {
        return DefaultInstance.getInstance();
    }

    /**
     * Writes a log entry under the AGConnectInstance tag before delegating, so each initialization
     * shows up in logcat.
     */
    public static void initialize(Context context) {
        Log.i("AGConnectInstance", "AGConnectInstance#initialize");
        DefaultInstance.initialize(context);
    }

    public abstract Context getContext();

    public abstract AGConnectOptions getOptions();
}
